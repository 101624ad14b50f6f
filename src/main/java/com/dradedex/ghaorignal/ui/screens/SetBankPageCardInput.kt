/*
 * Keeps only the digits of typed card input, so "12 34-5" is stored as "12345".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class SetBankPageCardInput(
    private val card: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        card.value = value.filter { it.isDigit() }
    }
}
