/*
 * Suspending request that loads the full province list through the view model's api getAllList
 * call and returns the wrapped response unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.ProvinceBean

internal class CityListRequest(
    private val viewModel: MemberViewModel
) : suspend () -> BaseResponse<List<ProvinceBean>> {

    override suspend fun invoke():
            BaseResponse<List<ProvinceBean>> {
        return viewModel.api.getAllList()
    }
}
