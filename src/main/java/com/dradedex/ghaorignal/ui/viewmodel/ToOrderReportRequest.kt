/*
 * Suspends on the order-report API call with the string body and returns its response, which may
 * be null.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class ToOrderReportRequest(
    private val model: OrderViewModel,
    private val body: Map<String, String>
) {
    suspend operator fun invoke(): BaseResponse<JsonElement>? =
        model.api.toOrderReport(body)
}
