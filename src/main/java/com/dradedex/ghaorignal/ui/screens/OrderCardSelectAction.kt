/*
 * Opens the discount dialog for one order: stores the order as the shared dialog target, then sets
 * the discount-dialog flag to true.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

import com.dradedex.ghaorignal.model.OrderItem

internal class OrderCardSelectAction(
    private val order: OrderItem,
    private val dialogTarget: MutableState<OrderItem?>,
    private val showDiscountDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dialogTarget.value = order
        showDiscountDialog.value = true
    }
}
