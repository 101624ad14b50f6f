/*
 * Click handler that opens the scanner route straight away when camera permission is already
 * granted, and otherwise turns to an explanation dialog.
 */
package com.dradedex.ghaorignal.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController

internal class CameraScanClick(
    private val activity: ComponentActivity,
    private val navController: NavHostController,
    private val showExplainDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            navController.navigate("scanner")
        } else {
            // Only raises the dialog flag; this handler makes no permission request itself.
            showExplainDialog.value = true
        }
    }
}
