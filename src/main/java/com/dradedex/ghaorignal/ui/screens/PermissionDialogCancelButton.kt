/*
 * Draws the permission dialog's cancel text button. A click only clears the dialog flag and leaves
 * the permission denied without opening settings.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.currentComposer
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class PermissionDialogCancelButton(
    private val showPermissionDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Its label is drawn by HomeNewPageComposables.content6 in the button's row scope.
        TextButton(
            onClick = {
                showPermissionDialog.value = false
            },
            content = { HomeNewPageComposables.content6(this, currentComposer, 0) }
        )
    }
}
