/*
 * A value-change callback that stores only the digits of the typed text in the code state, so
 * "12a3" is stored as "123".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class CodeInputFilter(private val code: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        code.value = it.filter { c -> c.isDigit() }
    }
}
