/*
 * Suspends on the receipt API call and sends the body map as given, which lets a key be null.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class ReceiptRequest(
    private val model: OrderViewModel,
    private val body: Map<String?, String>
) {
    suspend operator fun invoke(): BaseResponse<JsonElement>? =
        model.api.receipt(body)
}
