/*
 * Copies the loaded payout settings into the form's edit states once a response is present. A null
 * response leaves every field as it is.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dradedex.ghaorignal.model.SetPayResponse
import kotlinx.coroutines.CoroutineScope

// Prefills only the fields the user has left empty from the saved payout settings.
class SetBankPageFillEffect(
    private val setPayResponse: State<SetPayResponse?>,
    private val name: MutableState<String>,
    private val card: MutableState<String>,
    private val bank: MutableState<String>,
    private val contactPhone: MutableState<String>,
    private val provinceCity: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each field is checked on its own. A card number the user already typed is kept, while an
        // empty name is still filled from response.bank_name.
        setPayResponse.value?.let { response ->
            if (name.value.isEmpty()) name.value = response.bank_name
            if (card.value.isEmpty()) card.value = response.bank_card
            if (bank.value.isEmpty()) bank.value = response.bank
            if (contactPhone.value.isEmpty()) contactPhone.value = response.bank_phone
            if (provinceCity.value.isEmpty()) provinceCity.value = response.bank_address
        }
    }
}
