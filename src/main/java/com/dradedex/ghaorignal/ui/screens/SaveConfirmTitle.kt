package com.dradedex.ghaorignal.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Title of the dialog that a long press on the share QR code opens (ShareBottomSheetContent).
 */
@Composable
internal fun SaveConfirmTitle() {
    Text("保存二维码到相册？")
}
