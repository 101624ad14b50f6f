/*
 * A click callback that writes its fixed method label into the shared selectedMethod state.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class SelectPaymentMethodAction(
    private val method: String,
    private val selectedMethod: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        selectedMethod.value = method
    }
}
