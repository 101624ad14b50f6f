/*
 * Requests an SMS code for the captured phone with the fixed "upmember" type, handing over a reset
 * that restarts the 60-second resend countdown.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

class SetBankPageSendCode(
    private val loginViewModel: LoginViewModel,
    private val phone: String,
    private val resendSeconds: MutableIntState
) : () -> Unit {
    override fun invoke() {
        loginViewModel.getSmsCode(phone, "upmember", SetBankPageResendReset(resendSeconds))
    }
}
