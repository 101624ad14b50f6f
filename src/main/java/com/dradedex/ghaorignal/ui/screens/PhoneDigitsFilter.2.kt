package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class PhoneDigitsFilter(
    private val phone: MutableState<String>,
) : (String) -> Unit {
    /**
     * Drops every non-digit, so pasted spaces or dashes never reach the state.
     */
    override fun invoke(newValue: String) {
        phone.value = newValue.filter { it.isDigit() }
    }
}
