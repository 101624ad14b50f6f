/*
 * Click action that hides the explain dialog by setting its shared state flag to false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissExplainDialog(
    private val showExplainDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showExplainDialog.value = false
    }
}
