package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

class ReceiptHandler(
    private val onSuccess: () -> Unit
) : (g_2?) -> Unit {

    override fun invoke(dataResponse: g_2?) {
        // onSuccess runs whatever the payload holds, null included.
        onSuccess()
    }
}
