package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2

/**
 * Holds only a callback, so it needs no reference to the view model.
 */
class ConsignmentCollectionHandler(
    private val onSuccess: () -> Unit
) : (g_2) -> Unit {
    // The response body is ignored; only success is reported.
    override fun invoke(response: g_2) {
        onSuccess()
    }
}
