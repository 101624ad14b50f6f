/*
 * Success callback that ignores the JSON payload, null or not, and only runs the supplied action.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

internal class SetTransferAccountsReturnSuccess(
    private val onSuccess: () -> Unit
) : (JsonElement?) -> Unit {
    override fun invoke(response: JsonElement?) {
        onSuccess()
    }
}
