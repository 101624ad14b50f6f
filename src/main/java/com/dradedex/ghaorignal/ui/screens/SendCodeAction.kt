package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

class SendCodeAction(
    private val loginViewModel: LoginViewModel,
    private val phone: String,
    private val resendSeconds: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // The countdown is reset only when getSmsCode invokes this callback, not when the button
        // is pressed.
        loginViewModel.getSmsCode(phone, "upmember", ResendResetCallback(resendSeconds))
    }
}
