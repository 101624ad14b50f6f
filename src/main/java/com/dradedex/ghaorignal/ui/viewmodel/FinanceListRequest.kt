/*
 * Suspending request that fetches finance records through the view model's api, with a query that
 * no caller can change.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.FinanceListResponse

internal class FinanceListRequest(
    private val viewModel: MemberViewModel
) : suspend () -> BaseResponse<FinanceListResponse> {

    override suspend fun invoke():
            BaseResponse<FinanceListResponse> {

        // Each call sends the same map: page 1, page_size 10, type 0, so later pages are never
        // asked for here.
        val map = mapOf(
            "page" to 1,
            "page_size" to 10,
            "type" to 0
        )

        return viewModel.api.getFinanceList(map)
    }
}
