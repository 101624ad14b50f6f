/*
 * Delete handler that removes the last character of the shared password state.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class PaymentPasswordBackspace(
    private val passwordState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // An empty password is left as it is, with no state write.
        if (passwordState.value.length > 0) {
            passwordState.value = passwordState.value.dropLast(1)
        }
    }
}
