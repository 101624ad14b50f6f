/*
 * Callback for the order-report result that discards the returned JSON and invokes onSuccess.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

class ToOrderReportHandler(
    private val onSuccess: () -> Unit
) : (JsonElement?) -> Unit {

    override fun invoke(dataResponse: JsonElement?) {
        onSuccess()
    }
}
