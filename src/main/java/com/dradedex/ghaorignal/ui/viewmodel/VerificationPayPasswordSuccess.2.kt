package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

/**
 * The verification result is discarded, and only success reaches onSuccess.
 */
internal class VerificationPayPasswordSuccess(private val onSuccess: () -> Unit) : (g_2?) -> Unit {
    override fun invoke(result: g_2?) { onSuccess() }
}
