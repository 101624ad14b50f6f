package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

class ToOrderReportHandler(
    private val onSuccess: () -> Unit
) : (g_2?) -> Unit {

    override fun invoke(dataResponse: g_2?) {
        // The payload is discarded; onSuccess runs even when it is null.
        onSuccess()
    }
}
