/*
 * Resale dialog submit callback: closes the dialog, takes and clears the target item, and
 * navigates to resalePage with the entered num and that item's order_id.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.OrderItem

internal class ResaleSubmitAction(
    private val navController: NavHostController,
    private val showResaleDialog: MutableState<Boolean>,
    private val dialogTarget: MutableState<OrderItem?>
) : (String) -> Unit {
    override fun invoke(num: String) {
        showResaleDialog.value = false
        val item = dialogTarget.value
        dialogTarget.value = null
        // With a null target, nothing navigates, and the dialog has already been closed.
        when {
            item != null -> {
                navController.navigate("resalePage?num=" + num + "&orderId=" + item.order_id)
            }
        }
    }
}
