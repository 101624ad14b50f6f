/*
 * Suspend function object that passes its map to the same setTransferAccounts API call as
 * SetTransferAccountsRequest and returns that JSON response.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

internal class SetTransferAccountsReturnRequest(
    private val model: MemberViewModel,
    private val map: Map<String, Any>
) : suspend () -> BaseResponse<JsonElement> {
    override suspend operator fun invoke() = model.api.setTransferAccounts(map)
}
