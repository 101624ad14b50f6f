/*
 * Password field callback that stores the text exactly as typed, with no filtering, unlike the
 * digits-only account field.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

/** 密码输入框的 onValueChange。 */
private class PasswordChange(private val pwd: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        pwd.value = newValue
    }
}
