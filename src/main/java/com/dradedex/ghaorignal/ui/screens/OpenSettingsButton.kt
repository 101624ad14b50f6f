/*
 * Draws the permission dialog's settings button. A click hides the dialog and opens the system app
 * details screen for this app's own package.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.currentComposer
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri.fromParts
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.activity.ComponentActivity
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class OpenSettingsButton(
    private val context: Context,
    private val showPermissionDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The package URI is built from the context cast to ComponentActivity, so the context
        // passed in must be an activity or the cast throws. FLAG_ACTIVITY_NEW_TASK lets the
        // settings screen start in its own task.
        TextButton(
            onClick = {
                showPermissionDialog.value = false
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS, fromParts("package", (context as ComponentActivity).packageName, null))
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            },
            content = { HomeNewPageComposables.content5(this, currentComposer, 0) }
        )
    }
}
