/*
 * Callback that closes the dialog by setting its shared visibility state to false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissDialogAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
