/*
 * Sends the given body to one of two list endpoints, getMyPointsOrder when isBuyer is true and
 * getSellPointsOrder otherwise, and returns a response that may be null.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.PointsOrderListResponse

class LoadPointsOrdersRequest(
    private val isBuyer: Boolean,
    private val model: OrderViewModel,
    private val body: Map<String, Any>
) {
    suspend operator fun invoke(): BaseResponse<PointsOrderListResponse?>? =
        if (isBuyer) model.api.getMyPointsOrder(body)
        else model.api.getSellPointsOrder(body)
}
