/*
 * Calls the view model's getShopList api with the stored map on each suspend invoke and returns
 * its BaseResponse as is.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.ShopListResponse

class ShopListRequest(
    private val viewModel: OrderViewModel,
    private val map: Map<String, String>) {
    suspend operator fun invoke(): BaseResponse<ShopListResponse> {
        return viewModel.api.getShopList(map)
    }
}
