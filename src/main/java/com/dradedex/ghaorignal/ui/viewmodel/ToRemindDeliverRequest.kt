/*
 * Suspends on the remind-deliver API call with a map whose keys may be null and returns its
 * response, which may be null.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class ToRemindDeliverRequest(
    private val model: OrderViewModel,
    private val map: Map<String?, String>
) {
    suspend operator fun invoke(): BaseResponse<JsonElement>? =
        model.api.toRemindDeliver(map)
}
