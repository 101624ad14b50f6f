/*
 * Success callback for the transfer request that drops the response body and just runs onSuccess.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

internal class ToTransferSuccess(private val onSuccess: () -> Unit) :
    (JsonElement?) -> Unit {
    override fun invoke(response: JsonElement?) {
        onSuccess()
    }
}
