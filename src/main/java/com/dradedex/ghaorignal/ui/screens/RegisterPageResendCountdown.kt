/*
 * One step of the resend countdown: it waits one second, then lowers resendSeconds by one.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class RegisterPageResendCountdown(
    private val resendSeconds: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        // The count never goes below zero: 1 becomes 0, and 0 stays 0.
        if (resendSeconds.intValue > 0) {
            resendSeconds.intValue -= 1
        }
    }
}
