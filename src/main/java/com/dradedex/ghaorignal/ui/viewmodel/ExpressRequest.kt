/*
 * Wraps one express call: invoke suspends on the view model's api with the stored body, whose keys
 * may be null, and returns its BaseResponse.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.ExpressDetailResponse

class ExpressRequest(
    private val viewModel: OrderViewModel,
    private val body: Map<String?, String>) {
    suspend operator fun invoke(): BaseResponse<ExpressDetailResponse> {
        return viewModel.api.express(body)
    }
}
