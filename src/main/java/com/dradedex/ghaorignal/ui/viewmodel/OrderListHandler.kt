/*
 * Copies a non-null OrderListResponse into the view model's orderListResponse; a null response is
 * dropped, so the earlier value stays in place.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.OrderListResponse

class OrderListHandler(
    private val viewModel: OrderViewModel
) : (OrderListResponse?) -> Unit {
    override fun invoke(response: OrderListResponse?) {
        if (response != null) {
            viewModel.orderListResponse.value = response
        }
    }
}
