/*
 * Compose destination for the resale page: it reads the num and orderId string arguments from the
 * back stack entry and passes them, with the controller, to ResalePage.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * 转售商品页
 */
class ResaleRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val param = entry.arguments?.getString("num") ?: ""
        val param2 = entry.arguments?.getString("orderId") ?: ""
        ResalePage(navController, param, param2)
    }
}
