/*
 * Callback that hides the exchange sheet by setting its shared visibility state false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class HideExchangeSheetAction(
    private val exchangeSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        exchangeSheetVisible.value = false
    }
}
