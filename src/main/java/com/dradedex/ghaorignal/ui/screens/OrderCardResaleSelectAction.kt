/*
 * Opens the resale dialog for one order by storing that order in the shared dialog-target state
 * and then setting the resale flag to true, so the dialog knows which order it handles.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

import com.dradedex.ghaorignal.model.OrderItem

internal class OrderCardResaleSelectAction(
    private val order: OrderItem,
    private val dialogTarget: MutableState<OrderItem?>,
    private val showResaleDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dialogTarget.value = order
        showResaleDialog.value = true
    }
}
