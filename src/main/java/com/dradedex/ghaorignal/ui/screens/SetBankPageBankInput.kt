/*
 * Writes the typed bank text into its shared state unchanged, with no filtering.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class SetBankPageBankInput(
    private val bank: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        bank.value = value
    }
}
