/*
 * Copies a non-null ShopListResponse into the view model's shopListResponse; a null response is
 * ignored, leaving the earlier value as it was.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.ShopListResponse

class ShopListHandler(
    private val viewModel: OrderViewModel
) : (ShopListResponse?) -> Unit {
    override fun invoke(response: ShopListResponse?) {
        if (response != null) {
            viewModel.shopListResponse.value = response
        }
    }
}
