package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

/** 转售: asks how many of the order's num units to resell; agreement required. */
@Composable
fun ReSaleDialog(
    num: String,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit,
    onAgreement: () -> Unit,
    appViewModel: AppViewModel
) {
    val agreed = remember { mutableStateOf(false) }
    val discountText = remember { mutableStateOf("") }
    Dialog(onDismissRequest = onCancel) {
        ReSaleDialogBody(appViewModel, agreed, discountText, num, onCancel, onAgreement, onConfirm)()
    }
}

/** 提货: asks how many units to pick up; agreement required. */
@Composable
fun PickUpGoodsDialog(
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit,
    onAgreement: () -> Unit,
    appViewModel: AppViewModel
) {
    val agreed = remember { mutableStateOf(false) }
    val discountText = remember { mutableStateOf("") }
    Dialog(onDismissRequest = onCancel) {
        PickUpGoodsDialogContent(discountText, agreed, onAgreement, onCancel, appViewModel, onConfirm)
    }
}
