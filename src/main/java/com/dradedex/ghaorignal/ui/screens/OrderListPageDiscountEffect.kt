/*
 * Suspend block that fetches apply-recycle data for the targeted order, but only while the
 * discount dialog is showing and a target order is set.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

import com.dradedex.ghaorignal.model.OrderItem
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

internal class OrderListPageDiscountEffect(
    private val orderViewModel: OrderViewModel,
    private val showDiscountDialog: MutableState<Boolean>,
    private val dialogTarget: MutableState<OrderItem?>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The state value is copied into a local so the null check below can smart-cast it, which
        // a MutableState property cannot be.
        val target = dialogTarget.value
        // If the dialog is hidden or no order is targeted, nothing is requested.
        if (showDiscountDialog.value && target != null) {
            orderViewModel.getApplyRecycle(target.order_id)
        }
    }
}
