/*
 * Click handler for one order card: it marks the order as the dialog target, then asks the order
 * view model for its consignment collection, passing a callback built from the same screen state.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.model.OrderItem
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

internal class ConsignmentCollectionClick(
    private val order: OrderItem,
    private val orderViewModel: OrderViewModel,
    private val dialogTarget: MutableState<OrderItem?>,
    private val appViewModel: AppViewModel,
    private val dataTypes: List<String>,
    private val title: String,
    private val selectedTab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // Set first, so the shared dialog target already names this order while the request is in
        // flight.
        dialogTarget.value = order
        orderViewModel.getConsignmentCollection(order.order_id, ConsignmentCollectionCallback(appViewModel, orderViewModel, dataTypes, title, selectedTab))
    }
}
