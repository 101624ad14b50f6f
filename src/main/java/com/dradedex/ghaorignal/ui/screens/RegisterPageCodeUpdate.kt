/*
 * Stores only the digits of new input, at most the first six: "a12-3456789" becomes "123456".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class RegisterPageCodeUpdate(
    private val code: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        code.value = it.filter { c -> c.isDigit() }.take(6)
    }
}
