/*
 * Sends the avatar change through the same api.editMember call used for general member edits, with
 * its string map.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class EditMemberAvatarRequest(private val viewModel: MemberViewModel, private val map: Map<String, @JvmSuppressWildcards String>) {
    suspend operator fun invoke(): BaseResponse<JsonElement> = viewModel.api.editMember(map)
}
