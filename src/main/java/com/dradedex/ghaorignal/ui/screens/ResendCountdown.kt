/*
 * One countdown step that waits one second and then lowers the resend seconds by one, never below
 * zero.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

private suspend fun tickResendCountdown(resendSeconds: MutableIntState) {
    delay(1000)
    if (resendSeconds.intValue > 0) resendSeconds.intValue--
}
