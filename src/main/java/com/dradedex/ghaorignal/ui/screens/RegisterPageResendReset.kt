/*
 * Restarts the resend countdown, which RegisterPageResendCountdown then lowers by one per second
 * toward zero.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState

// 将重发倒计时重置为 60 秒
internal class RegisterPageResendReset(
    private val resendSeconds: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        resendSeconds.intValue = 60
    }
}
