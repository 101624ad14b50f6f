/*
 * A no-argument callback that sets the pick-dialog flag to false when invoked.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class HidePickDialogAction(
    private val showPickDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showPickDialog.value = false
    }
}
