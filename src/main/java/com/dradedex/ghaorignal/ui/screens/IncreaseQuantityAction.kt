/*
 * Raises a shared quantity by one on every call; no upper bound is checked.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState

internal class IncreaseQuantityAction(private val quantity: MutableIntState) :
    Function0<Unit> {
    override fun invoke() {
        quantity.intValue =
            quantity.intValue + 1
    }
}
