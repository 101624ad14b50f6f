package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

class RemoveOrderHandler(
    private val model: OrderViewModel,
    private val dataType: String?,
    private val onSuccess: () -> Unit
) : (g_2?) -> Unit {

    override fun invoke(dataResponse: g_2?) {
        // Reloads the shop list for dataType before notifying the caller.
        model.getShopList(dataType)
        onSuccess()
    }
}
