/*
 * Suspendable delete-address call that passes its string map to viewModel.api.delAddress and
 * returns the wrapped JSON response.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.google.gson.JsonElement
import com.dradedex.ghaorignal.base.BaseResponse

class AddressDelRequest(private val viewModel: MemberViewModel, private val map: Map<String, @JvmSuppressWildcards String>) {
    suspend operator fun invoke(): BaseResponse<JsonElement> = viewModel.api.delAddress(map)
}
