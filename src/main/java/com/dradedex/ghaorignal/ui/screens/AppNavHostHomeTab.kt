/*
 * Serves as the body of the home-tab destination: invoke hands the constructor's NavHostController
 * to HomeBottomTab and reads nothing from the back-stack entry.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AppNavHostHomeTab(private val navController: NavHostController) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        HomeBottomTab(navController)
    }
}
