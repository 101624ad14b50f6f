/*
 * Stores the typed code with all non-digits dropped, so "12a3" becomes "123".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class CodeDigitsFilter(
    private val code: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        code.value = it.filter { char -> char.isDigit() }
    }
}
