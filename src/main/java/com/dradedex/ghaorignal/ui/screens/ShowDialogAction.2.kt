package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowDialogAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Only raises the flag; the other actions hide it.
     */
    override fun invoke() {
        showDialog.value = true
    }
}
