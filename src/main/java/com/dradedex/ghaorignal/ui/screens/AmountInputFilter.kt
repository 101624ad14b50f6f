/*
 * Stores typed text in the amount state only when it is digits with at most one decimal point.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class AmountInputFilter(
    private val amount: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // matches() must cover the whole string, so "12.5" and "." pass, while "1.2.3" or "5a"
        // leave the state unchanged.
        if (it.isEmpty() || it.matches(Regex("^\\d*\\.?\\d*"))) {
            amount.value = it
        }
    }
}
