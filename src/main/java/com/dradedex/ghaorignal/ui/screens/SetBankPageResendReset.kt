/*
 * Sets the resend countdown back to 60. SetBankPageSendCode passes it as the callback when it
 * requests an SMS code.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState

class SetBankPageResendReset(
    private val resendSeconds: MutableIntState
) : () -> Unit {
    override fun invoke() {
        resendSeconds.intValue = 60
    }
}
