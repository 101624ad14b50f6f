/*
 * Handles the remove-order result by asking the model to reload the shop list for dataType, then
 * running onSuccess; the JSON is not read.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

class RemoveOrderHandler(
    private val model: OrderViewModel,
    private val dataType: String,
    private val onSuccess: () -> Unit
) : (JsonElement?) -> Unit {

    override fun invoke(dataResponse: JsonElement?) {
        model.getShopList(dataType)
        onSuccess()
    }
}
