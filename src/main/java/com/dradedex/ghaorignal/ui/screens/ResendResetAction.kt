/*
 * Restarts the verification-code resend countdown by setting the shared seconds counter back to
 * 60.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState

/**
 * 重发倒计时重置处理器
 * 重新设置验证码倒计时为60秒
 */
class ResendResetAction(
    private val resendSeconds: MutableIntState
) : Function0<Unit> {

    override fun invoke() {
        resendSeconds.intValue = 60
    }

}
