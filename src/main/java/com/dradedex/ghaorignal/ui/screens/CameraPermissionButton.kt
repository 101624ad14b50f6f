/*
 * Confirm button for the camera explanation: a click first clears the shared explanation flag and
 * then launches the request for android.permission.CAMERA, whose Boolean result goes to whatever
 * callback the launcher was registered with.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun CameraPermissionButton(
    requestCameraPermission: ManagedActivityResultLauncher<String, Boolean>,
    showCameraExplainDialog: MutableState<Boolean>,
) {
    TextButton(
        onClick = {
            showCameraExplainDialog.value = false
            requestCameraPermission.launch("android.permission.CAMERA")
        },
        content = PaymentPageComposables.confirmButtonContent,
    )
}
