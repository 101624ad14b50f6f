/*
 * Keeps only the digit characters of each edit and stores the result, so "1a2.3" becomes "123".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class PickUpGoodsDialogDiscountInput(private val discountText: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(input: String) {
        discountText.value = input.filter { it.isDigit() }
    }
}
