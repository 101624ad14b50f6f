/*
 * Holds a pay item and its settings callback so PaymentMethodItem can be drawn again with the same
 * arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import com.dradedex.ghaorignal.model.PayBean

private class PaymentMethodItemRestart(
    private val payBean: PayBean,
    private val onSetting: () -> Unit
) {
    @Composable
    operator fun invoke() {
        PaymentMethodItem(payBean = payBean, onSetting = onSetting)
    }
}
