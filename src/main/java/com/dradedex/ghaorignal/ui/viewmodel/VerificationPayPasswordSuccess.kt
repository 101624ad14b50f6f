package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

/**
 * Only reports success; the response body is never read.
 */
internal class VerificationPayPasswordSuccess(private val onSuccess: () -> Unit) :
    (g_2?) -> Unit {
    override fun invoke(response: g_2?) {
        onSuccess()
    }
}
