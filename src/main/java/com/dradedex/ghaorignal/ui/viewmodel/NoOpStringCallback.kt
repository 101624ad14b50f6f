/*
 * A single shared (String) -> Unit that ignores its argument and returns Unit.
 */
package com.dradedex.ghaorignal.ui.viewmodel

internal object NoOpStringCallback : (String) -> Unit {

    override fun invoke(p1: String) = Unit
}
