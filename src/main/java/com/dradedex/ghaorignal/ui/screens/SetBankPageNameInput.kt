/*
 * Stores the typed name text in its shared state unchanged, with no filtering.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class SetBankPageNameInput(
    private val name: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        name.value = value
    }
}
