/*
 * Composable wrapper that renders HomeBottomTab with the stored navController, so callers can
 * invoke it without passing arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * 重组时重新执行首页
 */
internal class HomeBottomTabRestart(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        HomeBottomTab(navController = navController)
    }
}
