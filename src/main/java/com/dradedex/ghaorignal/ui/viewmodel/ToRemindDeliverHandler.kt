package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

class ToRemindDeliverHandler(
    private val model: OrderViewModel,
    private val dataType: String?,
    private val onSuccess: () -> Unit
) : (g_2?) -> Unit {

    override fun invoke(dataResponse: g_2?) {
        // Refreshes the shop list for dataType first, then runs onSuccess.
        model.getShopList(dataType)
        onSuccess()
    }
}
