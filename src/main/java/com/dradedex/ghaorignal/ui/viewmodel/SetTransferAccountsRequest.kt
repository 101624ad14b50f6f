/*
 * Wraps the setTransferAccounts API call as a suspend function object that sends the map as given
 * and yields BaseResponse<JsonElement>.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

internal class SetTransferAccountsRequest(
    private val model: MemberViewModel,
    private val map: Map<String, Any>
) : suspend () -> BaseResponse<JsonElement> {
    override suspend operator fun invoke() = model.api.setTransferAccounts(map)
}
