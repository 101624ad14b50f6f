/*
 * Strips typed text down to digits and dots, then stores it in the shared discountText state only
 * if the result is acceptable.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class DiscountInputFilter(
    private val discountText: MutableState<String>
) {
    operator fun invoke(input: String) {
        val filteredInput = buildString {
            for (char in input) {
                if (char.isDigit() || char == '.') {
                    append(char)
                }
            }
        }

        // Only accept input with at most one decimal point
        val dotCount = filteredInput.count { it == '.' }
        // Input with two dots, such as "1.2.3", is dropped, so the previous text stays; "a1.5" is
        // stored as "1.5".
        if (dotCount <= 1) {
            discountText.value = filteredInput
        }
    }
}
