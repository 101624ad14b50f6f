/*
 * Navigates to resetPwd with the current phone and code as query arguments. It applies
 * ForgetPwdPopUpTo, so forgetPwd leaves the back stack.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

class ResetPwdNavigation(
    private val navController: NavHostController,
    private val phone: MutableState<String>,
    private val code: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("resetPwd?phone=${phone.value}&code=${code.value}", ForgetPwdPopUpTo)
    }
}
