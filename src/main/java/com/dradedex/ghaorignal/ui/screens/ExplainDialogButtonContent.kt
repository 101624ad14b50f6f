/*
 * Draws the explain dialog's confirming text button. A click closes the dialog and then asks the
 * system for the camera permission through the given launcher.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.currentComposer
import android.Manifest.permission.CAMERA
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class ExplainDialogButtonContent(
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val showExplainDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                showExplainDialog.value = false
                launcher.launch(CAMERA)
            },
            content = { HomeNewPageComposables.content1(this, currentComposer, 0) }
        )
    }
}
