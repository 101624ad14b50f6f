/*
 * Stores the typed target phone with non-digits removed, so "138-0000" becomes "1380000".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class PhoneDigitsFilter(
    private val targetPhone: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        targetPhone.value = it.filter { char -> char.isDigit() }
    }
}
