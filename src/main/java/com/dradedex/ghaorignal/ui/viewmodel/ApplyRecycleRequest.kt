/*
 * Wraps one applyForRecycle call for a fixed orderId; each invoke suspends on the view model's api
 * and returns its BaseResponse as is.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.ApplyRecycleResponse

class ApplyRecycleRequest(
    private val viewModel: OrderViewModel,
    private val orderId: String) {
    suspend operator fun invoke(): BaseResponse<ApplyRecycleResponse> {
        return viewModel.api.applyForRecycle(orderId)
    }
}
