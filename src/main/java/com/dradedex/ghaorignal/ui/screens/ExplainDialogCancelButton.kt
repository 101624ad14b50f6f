package com.dradedex.ghaorignal.ui.screens

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Cancel button for the camera explanation dialog; it only hides the dialog.
 */
private class ExplainDialogCancelButton(
    private val showExplainDialog: MutableState<Boolean>
) : Function2<Composer?, Int?, Unit> {
    @Composable
    override fun invoke(p1: Composer?, p2: Int?) {
        TextButton(
            onClick = {
                showExplainDialog.value = false
            },
            content = HomeNewPageComposables.content2
        )
    }
}
