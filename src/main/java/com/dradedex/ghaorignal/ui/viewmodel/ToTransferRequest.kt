/*
 * Suspend function object that sends its string map through the toTransfer API call and returns
 * the BaseResponse to whoever invokes it.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

internal class ToTransferRequest(
    private val model: MemberViewModel,
    private val map: Map<String, String>
) : suspend () -> BaseResponse<JsonElement> {
    override suspend operator fun invoke() = model.api.toTransfer(map)
}
