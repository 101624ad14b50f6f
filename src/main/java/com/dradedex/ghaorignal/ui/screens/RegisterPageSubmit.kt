/*
 * Submit action that reads all seven registration fields from their shared states when it runs and
 * passes them to the view model's register call. The supplied callback pops this page off the back
 * stack.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

private class RegisterPageSubmit(
    private val loginViewModel: LoginViewModel,
    private val idNumber: MutableState<String>,
    private val code: MutableState<String>,
    private val pwd: MutableState<String>,
    private val pwdRepeat: MutableState<String>,
    private val phone: MutableState<String>,
    private val name: MutableState<String>,
    private val inviteCode: MutableState<String>,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // Argument order matters. idNumber and code come first and name and inviteCode last,
        // matching register's parameter positions. All seven are Strings, so swapping two would
        // still compile.
        loginViewModel.register(idNumber.value, code.value, pwd.value, pwdRepeat.value, phone.value, name.value, inviteCode.value, RegisterPageBackAction(navController))
    }
}
