/*
 * Wraps one getOrderReport call: invoke suspends on the view model's api with the stored body,
 * whose keys may be null, and returns the result.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.OrderReportResponse

class OrderReportRequest(
    private val viewModel: OrderViewModel,
    private val body: Map<String?, String>) {
    suspend operator fun invoke(): BaseResponse<OrderReportResponse> {
        return viewModel.api.getOrderReport(body)
    }
}
