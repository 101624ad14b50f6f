/*
 * Suspends one second, then decrements the shared resend counter unless it has already reached
 * zero.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun countdownTick(scope: CoroutineScope, resendSeconds: MutableState<Int>) {
    delay(1000)
    if (resendSeconds.value > 0) resendSeconds.value -= 1
}
