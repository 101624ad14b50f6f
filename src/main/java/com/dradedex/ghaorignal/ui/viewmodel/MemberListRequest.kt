/*
 * Suspending request that passes the map given at construction to getMemberList, so every
 * invocation of one instance sends the same map.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.MemberBean

internal class MemberListRequest(
    private val viewModel: MemberViewModel,
    private val map: Map<String, String>
) : suspend () -> BaseResponse<List<MemberBean>> {

    override suspend fun invoke():
            BaseResponse<List<MemberBean>> {

        return viewModel.api.getMemberList(map)
    }
}
