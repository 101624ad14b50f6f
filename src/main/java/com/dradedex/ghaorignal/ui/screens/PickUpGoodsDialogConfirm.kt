/*
 * Confirm-button handler: when the agreement is unset it only shows a prompt message, and
 * otherwise it hands the discount text to onConfirm.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

internal class PickUpGoodsDialogConfirm(private val appViewModel: AppViewModel, private val onConfirm: (String) -> Unit, private val agreed: MutableState<Boolean>, private val discountText: MutableState<String>) : Function0<Unit> {
    override fun invoke() {
        if (!agreed.value) {
            appViewModel.showMessage("请同意协议")
        } else {
            // The value is read at click time, so the latest typed text is passed, even when it is
            // empty.
            val discountStr = discountText.value
            onConfirm(discountStr)
        }
    }
}
