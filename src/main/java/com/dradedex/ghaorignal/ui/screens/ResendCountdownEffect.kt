/*
 * Each invocation is one tick: it waits one second, then lowers the resend seconds by one, never
 * below zero.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class ResendCountdownEffect(
    private val resendSeconds: MutableIntState,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        delay(1000)
        if (resendSeconds.intValue > 0) {
            resendSeconds.intValue = resendSeconds.intValue - 1
        }
    }
}
