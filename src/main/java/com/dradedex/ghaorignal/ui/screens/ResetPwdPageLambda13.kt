/*
 * Click handler for the reset button. It reads both password states when clicked, not when built,
 * and passes them with phone and code to resetPassword, with ResetPwdPageLambda131 as the callback
 * that leaves the page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

/**
 * 重置密码按钮
 */
internal class ResetPwdPageLambda13(
    private val loginViewModel: LoginViewModel,
    private val phone: String,
    private val code: String,
    private val pwd: MutableState<String>,
    private val pwd2: MutableState<String>,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        loginViewModel.resetPassword(phone, code, pwd.value, pwd2.value,
            ResetPwdPageLambda131(navController))
    }
}
