/*
 * Stores the typed verification code with non-digits removed, so "a1b2" becomes "12".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class SetBankPageCodeInput(
    private val code: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        code.value = value.filter { it.isDigit() }
    }
}
