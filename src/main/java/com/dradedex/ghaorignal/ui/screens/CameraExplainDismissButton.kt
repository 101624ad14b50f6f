/*
 * A text button whose click sets the shared camera-explanation flag to false, using
 * PaymentPageComposables.dismissButtonContent as its label.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun CameraExplainDismissButton(showCameraExplainDialog: MutableState<Boolean>) {
    TextButton(
        onClick = { showCameraExplainDialog.value = false },
        content = PaymentPageComposables.dismissButtonContent,
    )
}
