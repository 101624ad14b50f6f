package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

/**
 * Ignores the response body and only signals that the call succeeded.
 */
internal class SetTransferAccountsSuccess(
    private val onSuccess: () -> Unit
) : (g_2?) -> Unit {
    override fun invoke(response: g_2?) {
        onSuccess()
    }
}
