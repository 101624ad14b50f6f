/*
 * A change callback that stores only the digits of the typed text in the phone state, so "138 0"
 * becomes "1380".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class PhoneInputFilter(private val phone: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        phone.value = it.filter { c -> c.isDigit() }
    }
}
