/*
 * Suspending call that forwards the map unchanged to the model's toServiceCharge API.
 */
package com.dradedex.ghaorignal.ui.viewmodel

suspend fun toServiceChargeRequest(model: OrderViewModel, map: Map<String, String>) =
    model.api.toServiceCharge(map)
