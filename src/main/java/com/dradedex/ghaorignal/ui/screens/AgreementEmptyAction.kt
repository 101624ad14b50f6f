/*
 * Singleton callback that does nothing when invoked, filling any () -> Unit slot.
 */
package com.dradedex.ghaorignal.ui.screens

object AgreementEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
