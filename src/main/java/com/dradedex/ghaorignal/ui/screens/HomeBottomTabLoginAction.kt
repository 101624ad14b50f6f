/*
 * Handler for the dialog's go-to-login button: it hides the dialog first, then navigates to the
 * "login" route on the given controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/**
 * 登录对话框 - 去登录按钮
 */
internal class HomeBottomTabLoginAction(
    private val navController: NavHostController,
    private val showLoginDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLoginDialog.value = false
        navController.navigate("login")
    }
}
