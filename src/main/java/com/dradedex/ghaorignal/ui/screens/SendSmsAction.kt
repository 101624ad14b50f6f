/*
 * Click handlers that request an SMS code through getSmsCode with type "upmember". SendSmsAction
 * reads the phone from editable state at click time and passes ResetResendSeconds, which restarts
 * the 60-second countdown. SendSmsFixedPhoneAction uses a phone string fixed when it is built.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

private class SendSmsAction(
    private val loginViewModel: LoginViewModel,
    private val phone: MutableState<String>,
    private val resendSeconds: MutableIntState
) : () -> Unit {
    override fun invoke() {
        loginViewModel.getSmsCode(phone.value, "upmember", ResetResendSeconds(resendSeconds))
    }
}

/**
 * 短信发送处理器
 * 向手机号发送短信验证码
 */
class SendSmsFixedPhoneAction(
    private val loginViewModel: LoginViewModel,
    private val phone: String,
    private val resendSeconds: MutableIntState
) : Function0<Unit> {

    override fun invoke() {
        loginViewModel.getSmsCode(
            phone = phone,
            type = "upmember",
            onSuccess = ResendResetAction(
                resendSeconds
            )
        )
    }

}
