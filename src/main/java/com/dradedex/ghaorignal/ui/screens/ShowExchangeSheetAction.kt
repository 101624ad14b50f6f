/*
 * Callback that shows the exchange sheet by setting its shared visibility state true.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class ShowExchangeSheetAction(
    private val exchangeSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        exchangeSheetVisible.value = true
    }
}
