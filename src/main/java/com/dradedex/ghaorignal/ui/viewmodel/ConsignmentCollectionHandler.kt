package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement

/**
 * Holds only a callback, so it needs no reference to the view model.
 */
class ConsignmentCollectionHandler(
    private val onSuccess: () -> Unit
) : (JsonElement) -> Unit {
    // The response body is ignored; only success is reported.
    override fun invoke(response: JsonElement) {
        onSuccess()
    }
}
