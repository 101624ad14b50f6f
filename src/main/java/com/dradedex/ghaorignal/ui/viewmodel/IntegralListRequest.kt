/*
 * Suspending request that loads the integral list through the view model's api with no arguments
 * and returns the wrapped response unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.IntegralListResponse

internal class IntegralListRequest(
    private val viewModel: MemberViewModel
) : suspend () -> BaseResponse<IntegralListResponse> {

    override suspend fun invoke():
            BaseResponse<IntegralListResponse> {

        return viewModel.api.getIntegralList()
    }
}
