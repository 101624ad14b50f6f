/*
 * Suspendable edit-address call that forwards its string map to viewModel.api.editAddress and
 * returns the wrapped JSON response.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class EditAddressRequest(private val viewModel: MemberViewModel, private val map: Map<String, @JvmSuppressWildcards String>) {
    suspend operator fun invoke(): BaseResponse<JsonElement> = viewModel.api.editAddress(map)
}
