package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2
import com.dradedex.ghaorignal.base.BaseResponse

class ConsignmentCollectionRequest(
    private val viewModel: OrderViewModel,
    private val body: Map<String, String>) {
    /**
     * The body map goes out unchanged; the caller supplies every request field.
     */
    suspend operator fun invoke(): BaseResponse<g_2> {
        return viewModel.apiService.getConsignmentCollection(body)
    }
}
