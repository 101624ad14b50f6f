package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

class PickUpGoodsHandler(
    private val onSuccess: () -> Unit
) : (g_2?) -> Unit {

    override fun invoke(dataResponse: g_2?) {
        // The payload is unused; a null payload still counts as success.
        onSuccess()
    }
}
