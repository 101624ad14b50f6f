/*
 * Publishes the list inside a fetched IntegralListResponse to the model's _warehouseList, keeping
 * the stored value non-null.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.IntegralListResponse

internal class MemberViewModelGetWarehouseListConsumer(
    private val model: MemberViewModel,
) : (IntegralListResponse?) -> Unit {
    override fun invoke(response: IntegralListResponse?) {
        // A null response and an empty list both store emptyList(), so only non-empty lists are
        // stored as returned.
        if (response != null && response.list.isNotEmpty()) {
            model._warehouseList.value = response.list
        } else {
            model._warehouseList.value = emptyList()
        }
    }
}
