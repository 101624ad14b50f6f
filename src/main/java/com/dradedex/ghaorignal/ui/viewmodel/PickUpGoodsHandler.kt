/*
 * Handles the pick-up-goods result by running onSuccess without reading the JSON payload, which
 * may be null.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

class PickUpGoodsHandler(
    private val onSuccess: () -> Unit
) : (JsonElement?) -> Unit {

    override fun invoke(dataResponse: JsonElement?) {
        onSuccess()
    }
}
