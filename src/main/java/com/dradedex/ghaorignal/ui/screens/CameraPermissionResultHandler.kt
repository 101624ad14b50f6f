/*
 * Routes the camera permission request's result: a grant opens the "scanner" route, and a denial
 * may raise the permission dialog.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController


internal class CameraPermissionResultHandler(
    private val navController: NavHostController,
    private val activity: ComponentActivity,
    private val showPermissionDialog: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            navController.navigate("scanner")
        } else if (!activity.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
            showPermissionDialog.value = true
        }
    }
}
