package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

/**
 * Fires onSuccess for any response, including a null one.
 */
internal class ToTransferSuccess(private val onSuccess: () -> Unit) :
    (g_2?) -> Unit {
    override fun invoke(response: g_2?) {
        onSuccess()
    }
}
