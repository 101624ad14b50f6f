package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState

import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

/**
 * 短信发送处理器
 * 向手机号发送短信验证码
 */
class SendSmsAction(
    private val loginViewModel: LoginViewModel,
    private val phone: String,
    private val resendSeconds: MutableIntState
) : Function0<Unit> {

    override fun invoke() {
        // The countdown resets through the callback, not here, so it waits until the view model
        // invokes it.
        loginViewModel.getSmsCode(
            phone = phone,
            type = "upmember",
            callback = ResendResetAction(
                resendSeconds
            )
        )
    }

}
