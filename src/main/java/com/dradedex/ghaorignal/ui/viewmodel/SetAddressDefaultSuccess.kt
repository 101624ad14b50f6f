/*
 * Ignores the response body, asks the view model to reload the address list, then runs the
 * caller's callback.
 */
package com.dradedex.ghaorignal.ui.viewmodel

/** setAddressDefault() success */
internal class SetAddressDefaultSuccess(
    private val model: MemberViewModel,
    private val onSuccess: () -> Unit
) : (com.google.gson.JsonElement) -> Unit {
    override fun invoke(response: com.google.gson.JsonElement) {
        model.getAddressList()
        onSuccess()
    }
}
