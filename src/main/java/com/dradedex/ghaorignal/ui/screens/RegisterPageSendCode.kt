/*
 * Send-code action that asks the view model for an SMS code for the current phone with the
 * "register" tag, and passes a callback that resets the countdown.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

private class RegisterPageSendCode(
    private val loginViewModel: LoginViewModel,
    private val phone: MutableState<String>,
    private val resendSeconds: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        // phone.value is read when the action runs, so the latest digits entered are sent.
        loginViewModel.getSmsCode(phone.value, "register", RegisterPageResendReset(resendSeconds))
    }
}
