/*
 * Success callback for the transfer-accounts request; it discards the response body and simply
 * calls onSuccess.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

internal class SetTransferAccountsSuccess(
    private val onSuccess: () -> Unit
) : (JsonElement?) -> Unit {
    override fun invoke(response: JsonElement?) {
        onSuccess()
    }
}
