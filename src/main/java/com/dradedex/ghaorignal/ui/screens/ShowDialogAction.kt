/*
 * Opens the dialog by setting the shared showDialog state to true.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class ShowDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
