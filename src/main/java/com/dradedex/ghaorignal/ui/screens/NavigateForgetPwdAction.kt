package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

/**
 * Navigate to the forget-password screen.
 * @param navController Navigation controller for page navigation.
 */
fun NavigateForgetPwdAction(
    navController: NavHostController
) {
    // "forgetPwd" must match a registered destination route exactly, or navigate throws.
    navController.navigate("forgetPwd")
}
