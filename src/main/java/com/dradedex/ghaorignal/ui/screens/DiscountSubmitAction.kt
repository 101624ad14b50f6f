/*
 * Discount dialog submit callback: closes the dialog, takes and clears the target item, then calls
 * applyRecycleNow for it with DiscountApplyAction as the success refresh.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.model.OrderItem
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

internal class DiscountSubmitAction(
    private val orderViewModel: OrderViewModel,
    private val showDiscountDialog: MutableState<Boolean>,
    private val dialogTarget: MutableState<OrderItem?>,
    private val dataTypes: List<String>,
    private val title: String,
    private val selectedTab: MutableIntState
) : (String) -> Unit {
    override fun invoke(orderId: String) {
        showDiscountDialog.value = false
        // The item is captured before clearing, so the request still has it; with no target, the
        // dialog just closes and nothing is sent.
        val item = dialogTarget.value
        dialogTarget.value = null
        if (item == null) return
        orderViewModel.applyRecycleNow(
            orderId = item.order_id,
            discount = orderId,
            onSuccess = DiscountApplyAction(
                orderViewModel,
                dataTypes,
                title,
                selectedTab
            )
        )
    }
}
