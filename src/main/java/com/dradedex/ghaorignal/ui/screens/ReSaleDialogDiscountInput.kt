/*
 * Filters resale-dialog discount edits to digits plus at most one decimal point, keeping the first
 * point, so "1.2.3x" becomes "1.23".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class ReSaleDialogDiscountInput(private val discountText: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(input: String) {
        var hasDecimal = false
        val filtered = buildString {
            input.forEach { char ->
                when {
                    char.isDigit() -> append(char)
                    // Once hasDecimal is set, any later points are dropped.
                    char == '.' && !hasDecimal -> { append(char)
                        hasDecimal = true
                    }
                }
            }
        }
        discountText.value = filtered
    }
}
