/*
 * Opens the pick-goods dialog for one order by storing that order in the shared dialog-target
 * state and then setting the pick-goods flag to true, so the dialog can read which order it
 * belongs to.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

import com.dradedex.ghaorignal.model.OrderItem

internal class OrderCardPickGoodsSelectAction(
    private val order: OrderItem,
    private val dialogTarget: MutableState<OrderItem?>,
    private val showPickGoodsDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dialogTarget.value = order
        showPickGoodsDialog.value = true
    }
}
