package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Counts the resend timer down by one second per run.
class SetBankPageResendEffect(
    private val resendSeconds: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        // The check keeps the counter from going below zero: 1 becomes 0, then stays 0.
        if (resendSeconds.intValue > 0) resendSeconds.intValue--
    }
}
