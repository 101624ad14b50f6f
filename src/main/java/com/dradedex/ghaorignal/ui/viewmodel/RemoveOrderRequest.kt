package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2
import com.dradedex.ghaorignal.base.BaseResponse

class RemoveOrderRequest(
    private val model: OrderViewModel,
    private val map: Map<String, String>
) {
    /**
     * Forwards map untouched; the list refresh happens in RemoveOrderHandler.
     */
    suspend operator fun invoke(): BaseResponse<g_2>? =
        model.apiService.removeOrder(map)
}
