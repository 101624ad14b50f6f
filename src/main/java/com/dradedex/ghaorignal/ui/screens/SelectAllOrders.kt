/*
 * Toggles select-all: it clears the selection when allSelected is true, and otherwise selects
 * every order id in the current response.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dradedex.ghaorignal.model.OrderListResponse

internal class SelectAllOrders(
    private val allSelected: Boolean,
    private val orderListResponse: State<OrderListResponse?>,
    private val selectedOrderIds: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        // A null response or list yields an empty set, so selecting all then selects nothing.
        val allIds = orderListResponse.value?.list?.map { it.order_id }?.toSet() ?: emptySet()
        selectedOrderIds.value = if (allSelected) emptySet() else allIds
    }
}
