/*
 * Two actions that request an SMS code with the same purpose string and pass a callback over the
 * resend seconds.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

class SendCodeAction(
    private val loginViewModel: LoginViewModel,
    private val phone: String,
    private val resendSeconds: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // The countdown is reset only when getSmsCode invokes this callback.
        loginViewModel.getSmsCode(phone, "upmember", ResendResetCallback(resendSeconds))
    }
}

class SendCodeFromStateAction(
    private val loginViewModel: LoginViewModel,
    private val phone: MutableState<String>,
    private val resendSeconds: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // phone.value is read at click time, so later edits are sent.
        loginViewModel.getSmsCode(phone.value, "upmember", onSuccess = ResendReset(resendSeconds))
    }
}
