/*
 * Click callback that navigates to the fixed register route, placing it on top of the current back
 * stack.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

/** 跳转到注册页面。 */
private class RegisterNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("register")
}
