/*
 * Compose destination for the login screen: invoking it renders LoginPage with the held controller
 * and ignores both the animation scope and the back stack entry.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * 登录页
 */
class LoginRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LoginPage(navController)
    }
}
