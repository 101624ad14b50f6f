/*
 * Reset handler that sets the shared password state to empty text.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class PaymentPasswordClear(
    private val passwordState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        passwordState.value = ""
    }
}
