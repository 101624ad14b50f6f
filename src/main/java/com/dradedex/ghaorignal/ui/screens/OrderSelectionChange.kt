/*
 * Adds or removes one order id in the shared selection set when a card's checkbox changes,
 * assigning a new set each time.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.model.OrderItem

internal class OrderSelectionChange(
    private val order: OrderItem,
    private val selectedOrderIds: MutableState<Set<String>>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        selectedOrderIds.value = if (checked) selectedOrderIds.value + order.order_id else selectedOrderIds.value - order.order_id
    }
}
