/*
 * A shared no-argument callback whose invoke does nothing at all.
 */
package com.dradedex.ghaorignal.ui.viewmodel

object CancelMemberNoop : Function0<Unit> {
    override fun invoke() {}
}
