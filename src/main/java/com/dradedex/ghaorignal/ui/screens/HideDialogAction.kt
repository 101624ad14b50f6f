/*
 * Closes the dialog by setting the shared showDialog state to false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class HideDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
