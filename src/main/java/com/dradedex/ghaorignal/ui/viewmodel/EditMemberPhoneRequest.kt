/*
 * Unlike the other requests, takes a map of String to Any, passed unchanged to
 * api.editMemberPhone.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class EditMemberPhoneRequest(private val viewModel: MemberViewModel, private val map: Map<String, Any>) {
    suspend operator fun invoke(): BaseResponse<JsonElement> = viewModel.api.editMemberPhone(map)
}
