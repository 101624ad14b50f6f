/*
 * Stores the typed province and city text in shared state unchanged, with no filtering.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class SetBankPageProvinceInput(
    private val provinceCity: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        provinceCity.value = value
    }
}
