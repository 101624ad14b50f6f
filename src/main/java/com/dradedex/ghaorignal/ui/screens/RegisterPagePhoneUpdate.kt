/*
 * Text-change handler that keeps digits only, with no length cap, so "138 0013-8000" becomes
 * "13800138000".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class RegisterPagePhoneUpdate(
    private val phone: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        phone.value = it.filter { c -> c.isDigit() }
    }
}
