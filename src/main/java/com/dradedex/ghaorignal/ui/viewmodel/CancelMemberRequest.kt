package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2
import com.dradedex.ghaorignal.base.BaseResponse

class CancelMemberRequest(private val viewModel: MemberViewModel) {
    /**
     * Takes no fields, so cancelMember is called with no request map.
     */
    suspend operator fun invoke(): BaseResponse<g_2> = viewModel.api.cancelMember()
}
