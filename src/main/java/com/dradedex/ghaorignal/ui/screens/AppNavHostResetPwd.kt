/*
 * Shows the reset-password screen, taking the phone and code strings from the back-stack entry's
 * arguments and passing them with the controller to ResetPwdPage.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * 重置密码页面
 */
class AppNavHostResetPwd(private val navController: NavHostController) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A null bundle or absent key both become an empty string here.
        val phone = entry.arguments?.getString("phone") ?: ""
        val code = entry.arguments?.getString("code") ?: ""
        ResetPwdPage(navController, phone = phone, code = code)
    }
}
