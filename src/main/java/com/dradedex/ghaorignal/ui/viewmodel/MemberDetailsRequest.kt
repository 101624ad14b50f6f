/*
 * Suspending request that fetches the current member details through the view model's api with no
 * arguments, returning the wrapped response unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.MemberResponse

internal class MemberDetailsRequest(
    private val viewModel: MemberViewModel
) : suspend () -> BaseResponse<MemberResponse> {

    override suspend fun invoke():
            BaseResponse<MemberResponse> {

        return viewModel.api.getMemberDetails()
    }
}
