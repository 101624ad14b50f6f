/*
 * A pure pass-through: it adds no state, modifiers or layout, so the dialog's appearance and
 * behavior depend only on PickUpGoodsDialog and these four arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

/**
 * 以相同参数重新调用 PickUpGoodsDialog
 */
@Composable
internal fun pickUpGoodsDialogRecompose(
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit,
    onAgreement: () -> Unit,
    appViewModel: AppViewModel,
) {
    PickUpGoodsDialog(
        onCancel = onCancel,
        onConfirm = onConfirm,
        onAgreement = onAgreement,
        appViewModel = appViewModel
    )
}
