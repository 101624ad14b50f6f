/*
 * Wraps one getServiceCharge call: each suspend invoke passes the stored map to the view model's
 * api and returns its BaseResponse unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.ServiceChargeResponse

class ServiceChargeRequest(
    private val viewModel: OrderViewModel,
    private val map: Map<String, String>) {
    suspend operator fun invoke(): BaseResponse<ServiceChargeResponse> {
        return viewModel.api.getServiceCharge(map)
    }
}
