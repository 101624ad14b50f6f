/*
 * On a successful delete, ignores the JSON result and reloads the address list.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

class AddressDelDone(private val viewModel: MemberViewModel) : Function1<JsonElement, Unit> {
    override fun invoke(it: JsonElement) {
        viewModel.getAddressList()
    }
}
