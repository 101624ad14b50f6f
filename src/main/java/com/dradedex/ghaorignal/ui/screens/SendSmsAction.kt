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
        // The reset is handed over as a callback, not run here. The phone value is read at click
        // time.
        loginViewModel.getSmsCode(phone.value, "upmember", ResetResendSeconds(resendSeconds))
    }
}
