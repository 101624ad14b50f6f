/*
 * Suspending request that loads details for the member id fixed at construction, via the api's
 * getMemberDetailss call, returning the wrapped response unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.OtherDetailsResponse

internal class OtherDetailsRequest(
    private val viewModel: MemberViewModel,
    private val memberId: String
) : suspend () -> BaseResponse<OtherDetailsResponse> {

    override suspend fun invoke():
            BaseResponse<OtherDetailsResponse> {

        return viewModel.api.getMemberDetailss(memberId)
    }
}
