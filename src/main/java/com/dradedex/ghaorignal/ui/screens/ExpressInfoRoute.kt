/*
 * Reads the orderId argument from a back-stack entry and shows ExpressInfoPage for that order,
 * passing the navController along.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ExpressInfoRoute(private val navController: NavHostController) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Falls back to an empty string when the bundle or key is absent.
        val str = entry.arguments?.getString("orderId") ?: ""
        ExpressInfoPage(navController, str)
    }
}
