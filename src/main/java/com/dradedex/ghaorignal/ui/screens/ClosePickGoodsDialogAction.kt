/*
 * Zero-argument callback that hides the pick-goods dialog and clears its target item, so both
 * pieces of dialog state reset together.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.model.OrderItem

internal class ClosePickGoodsDialogAction(
    private val showPickGoodsDialog: MutableState<Boolean>,
    private val dialogTarget: MutableState<OrderItem?>
) : () -> Unit {
    override fun invoke() {
        showPickGoodsDialog.value = false
        dialogTarget.value = null
    }
}
