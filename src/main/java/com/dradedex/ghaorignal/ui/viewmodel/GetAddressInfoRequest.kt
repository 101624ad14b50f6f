/*
 * Address lookup that forwards its string map to viewModel.api.getAddressInfo, returning a
 * BaseResponse typed to AddressInfoResponse rather than raw JSON.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.AddressInfoResponse

class GetAddressInfoRequest(private val viewModel: MemberViewModel, private val map: Map<String, @JvmSuppressWildcards String>) {
    suspend operator fun invoke(): BaseResponse<AddressInfoResponse> = viewModel.api.getAddressInfo(map)
}
