/*
 * Click callback that pushes the fixed forgetPwd route on top of the current back stack.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

/** 跳转到忘记密码页面。 */
internal class ForgetPasswordNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("forgetPwd")
}
