/*
 * Calls the view model's getOrderList api with the stored map on each suspend invoke and returns
 * its BaseResponse as is.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.OrderListResponse

class OrderListRequest(
    private val viewModel: OrderViewModel,
    private val map: Map<String, String>) {
    suspend operator fun invoke(): BaseResponse<OrderListResponse> {
        return viewModel.api.getOrderList(map)
    }
}
