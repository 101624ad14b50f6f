/*
 * Gates discount confirmation on the shared agreed state. Without agreement it shows a message
 * through appViewModel. Otherwise it passes the current discountText value to onConfirm.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

private class ConfirmDiscountAction(
    private val appViewModel: AppViewModel,
    private val onConfirm: (String) -> Unit,
    private val agreed: MutableState<Boolean>,
    private val discountText: MutableState<String>
) {
    operator fun invoke() {
        if (!agreed.value) {
            appViewModel.showMessage("请同意协议")
        } else {
            onConfirm(discountText.value)
        }
    }
}
