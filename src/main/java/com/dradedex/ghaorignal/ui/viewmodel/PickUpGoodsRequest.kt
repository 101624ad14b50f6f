/*
 * Suspends on the pick-up-goods API call with the given string map and returns its response, which
 * may be null.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class PickUpGoodsRequest(
    private val model: OrderViewModel,
    private val map: Map<String, String>
) {
    suspend operator fun invoke(): BaseResponse<JsonElement>? =
        model.api.pickUpGoods(map)
}
