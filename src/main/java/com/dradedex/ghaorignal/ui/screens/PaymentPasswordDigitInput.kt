/*
 * Appends a typed key to the shared password while it is short.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class PaymentPasswordDigitInput(
    private val passwordState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(num: String) {
        // The check uses the current length, so five characters still accept a whole
        // multi-character key.
        if (passwordState.value.length < 6) {
            passwordState.value += num
        }
    }
}
