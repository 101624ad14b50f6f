/*
 * Stores only the digits of the typed contact phone text, so "138-0000" becomes "1380000".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class SetBankPageContactPhoneInput(
    private val contactPhone: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        contactPhone.value = value.filter { it.isDigit() }
    }
}
