/*
 * A no-argument callback that sets showPickDialog to true, showing anything that reads it.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class ShowPickDialogAction(
    private val showPickDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showPickDialog.value = true
    }
}
