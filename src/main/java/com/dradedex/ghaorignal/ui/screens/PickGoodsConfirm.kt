/*
 * Confirms the pick-goods dialog: it closes the dialog and clears the dialog target. If an order
 * was targeted, it asks the view model to pick up its goods with the entered message and hands it
 * a list refresh.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.model.OrderItem
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

internal class PickGoodsConfirm(
    private val orderViewModel: OrderViewModel,
    private val showPickGoodsDialog: MutableState<Boolean>,
    private val dialogTarget: MutableState<OrderItem?>,
    private val dataTypes: List<String>,
    private val title: String,
    private val selectedTab: MutableIntState
) : (String) -> Unit {
    override fun invoke(message: String) {
        showPickGoodsDialog.value = false
        // Captured before the target is cleared, so the request still has the order.
        val target = dialogTarget.value
        dialogTarget.value = null
        if (target != null) {
            orderViewModel.pickUpGoods(target.order_id, message, OrderListRefresh(orderViewModel, dataTypes, title, selectedTab))
        }
    }
}
