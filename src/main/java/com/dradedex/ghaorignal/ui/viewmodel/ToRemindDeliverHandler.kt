/*
 * Handles the remind-deliver result by asking the model to reload the shop list for dataType, then
 * running onSuccess; the JSON is ignored.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

class ToRemindDeliverHandler(
    private val model: OrderViewModel,
    private val dataType: String,
    private val onSuccess: () -> Unit
) : (JsonElement?) -> Unit {

    override fun invoke(dataResponse: JsonElement?) {
        model.getShopList(dataType)
        onSuccess()
    }
}
