/*
 * Wraps the password-recovery request as a no-argument callback. It reads the current phone and
 * code on each invoke and passes them to findPassword, with a ResetPwdNavigation built from the
 * same states as the success handler.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

class FindPasswordAction(
    private val loginViewModel: LoginViewModel,
    private val phone: MutableState<String>,
    private val code: MutableState<String>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        loginViewModel.findPassword(phone.value, code.value, onSuccess = ResetPwdNavigation(navController, phone, code))
    }
}
