/*
 * Dismiss callback for the resale dialog: hides it and clears the target item, so no stale order
 * stays selected.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.model.OrderItem

internal class ResaleDialogDismissAction(
    private val showResaleDialog: MutableState<Boolean>,
    private val dialogTarget: MutableState<OrderItem?>
) : () -> Unit {
    override fun invoke() {
        showResaleDialog.value = false
        dialogTarget.value = null
    }
}
