/*
 * Callback that hides the sheet by clearing its shared visibility state.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class CloseSheetAction(private val showSheet: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() { showSheet.value = false }
}
