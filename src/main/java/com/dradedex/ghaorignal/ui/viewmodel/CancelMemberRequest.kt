/*
 * Suspendable cancel-member call with no parameters, returning the api's JSON-wrapped BaseResponse
 * directly.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class CancelMemberRequest(private val viewModel: MemberViewModel) {
    suspend operator fun invoke(): BaseResponse<JsonElement> = viewModel.api.cancelMember()
}
