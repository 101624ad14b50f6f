/*
 * Holds a fixed pay item and settings callback so BankMethodItem can be drawn again with the same
 * arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.model.PayBean

private class BankMethodItemRestart(
    private val payBean: PayBean,
    private val onSetting: () -> Unit
) {
    @Composable
    operator fun invoke() {
        BankMethodItem(payBean = payBean, onSetting = onSetting)
    }
}
