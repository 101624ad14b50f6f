/*
 * Lowers a shared quantity by one only while it exceeds 1: 3 becomes 2, then 1 stays 1.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState

internal class DecreaseQuantityAction(private val quantity: MutableIntState) :
    Function0<Unit> {
    override fun invoke() {
        if (quantity.intValue > 1) {
            quantity.intValue =
                quantity.intValue - 1
        }
    }
}
