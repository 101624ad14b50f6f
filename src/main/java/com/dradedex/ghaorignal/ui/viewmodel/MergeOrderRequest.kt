/*
 * Wraps the merge-order API call as a suspend invocable object and passes the string map through
 * unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class MergeOrderRequest(
    private val model: OrderViewModel,
    private val map: Map<String, String>
) {
    suspend operator fun invoke(): BaseResponse<JsonElement>? =
        model.api.mergeOrder(map)
}
