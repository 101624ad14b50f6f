package com.dradedex.ghaorignal.ui.viewmodel

/**
 * Forwards the caller's map unchanged; this adds no fields.
 */
suspend fun verificationPayPasswordRequest(model: OrderViewModel, map: Map<String, String>) =
    model.apiService.verificationPayPassword(map)
