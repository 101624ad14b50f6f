package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class CodeDigitsFilter(
    private val code: MutableState<String>,
) : (String) -> Unit {
    /**
     * Drops every non-digit, so only digits ever reach the code state.
     */
    override fun invoke(newValue: String) {
        code.value = newValue.filter { it.isDigit() }
    }
}
