package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

class MergeOrderHandler(
    private val onSuccess: () -> Unit
) : (g_2?) -> Unit {

    override fun invoke(dataResponse: g_2?) {
        // The payload is ignored; even a null payload triggers onSuccess.
        onSuccess()
    }
}
