/*
 * Dismiss callback for the discount dialog: hides it and clears the target item, leaving no
 * pending discount target behind.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.model.OrderItem

internal class DiscountDialogDismissAction(
    private val showDiscountDialog: MutableState<Boolean>,
    private val dialogTarget: MutableState<OrderItem?>
) : () -> Unit {
    override fun invoke() {
        showDiscountDialog.value = false
        dialogTarget.value = null
    }
}
