/*
 * Text-change handler that stores the password exactly as typed, spaces and symbols included.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class RegisterPagePwdUpdate(
    private val pwd: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        pwd.value = it
    }
}
