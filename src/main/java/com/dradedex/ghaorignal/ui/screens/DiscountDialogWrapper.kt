/*
 * Keeps the five arguments of DiscountDialog and, when invoked from a composable, passes them on
 * unchanged in the same order.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

private class DiscountDialogWrapper(
    private val maxValue: String,
    private val onCancel: () -> Unit,
    private val onConfirm: (String) -> Unit,
    private val onAgreement: () -> Unit,
    private val appViewModel: AppViewModel,
) {
    @Composable
    operator fun invoke() {
        DiscountDialog(maxValue, onCancel, onConfirm, onAgreement, appViewModel)
    }

}
