package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

/**
 * The response body is discarded, and the callback takes no arguments.
 */
internal class SetTransferAccountsReturnSuccess(
    private val onSuccess: () -> Unit
) : (g_2?) -> Unit {
    override fun invoke(response: g_2?) {
        onSuccess()
    }
}
