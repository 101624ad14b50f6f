/*
 * Suspends on the remove-order API call with a map whose keys may be null and returns the raw
 * response.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class RemoveOrderRequest(
    private val model: OrderViewModel,
    private val map: Map<String?, String>
) {
    suspend operator fun invoke(): BaseResponse<JsonElement>? =
        model.api.removeOrder(map)
}
