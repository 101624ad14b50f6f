/*
 * Holds a body map and, on each suspend invoke, passes it to the view model's
 * getConsignmentCollection api, returning the BaseResponse unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class ConsignmentCollectionRequest(
    private val viewModel: OrderViewModel,
    private val body: Map<String, String>) {
    suspend operator fun invoke(): BaseResponse<JsonElement> {
        return viewModel.api.getConsignmentCollection(body)
    }
}
