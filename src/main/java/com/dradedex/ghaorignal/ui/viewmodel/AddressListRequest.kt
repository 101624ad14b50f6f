/*
 * Suspending request that fetches the address list from the view model's api; it takes no
 * arguments and returns the wrapped response unchanged.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.AddressBean

internal class AddressListRequest(
    private val viewModel: MemberViewModel
) : suspend () -> BaseResponse<List<AddressBean>> {

    override suspend fun invoke():
            BaseResponse<List<AddressBean>> {

        return viewModel.api.getAddressList()
    }
}
