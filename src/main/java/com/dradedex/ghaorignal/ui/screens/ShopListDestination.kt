/*
 * Shows the shop list screen for a back stack entry, reading the integer defaultTab argument and
 * forwarding it with the navigation controller to the page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ShopListDestination(
    private val navController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Bundle.getInt already returns 0 for an absent key, so a missing key and a null bundle
        // both give tab 0.
        val defaultTab = entry.arguments
            ?.getInt("defaultTab") ?: 0
        ShopListPage(
            navController = navController,
            defaultTab = defaultTab
        )
    }
}
