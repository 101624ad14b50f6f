package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.g_2
import com.dradedex.ghaorignal.base.BaseResponse

class EditMemberAvatarRequest(private val viewModel: MemberViewModel, private val map: Map<String, @JvmSuppressWildcards String>) {
    /**
     * Same editMember call as EditMemberRequest, so only the map differs.
     */
    suspend operator fun invoke(): BaseResponse<g_2> = viewModel.api.editMember(map)
}
