package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.PointsOrderListResponse

class LoadPointsOrdersHandler(
    private val page: Int,
    private val model: OrderViewModel,
) : (PointsOrderListResponse?) -> Unit {

    override fun invoke(response: PointsOrderListResponse?) {
        // A null response or null list counts as empty, so page 1 then clears the list.
        val newList = response?.newList.orEmpty()
        // The first page replaces the list, later pages are appended to it
        if (page == 1) model.orderList.value = newList
        else model.orderList.value = model.orderList.value + newList
    }
}
