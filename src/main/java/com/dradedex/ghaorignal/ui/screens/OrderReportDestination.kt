/*
 * Shows the order report screen for a navigation back stack entry, passing the held controller and
 * the entry's orderId to the page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class OrderReportDestination(
    private val navController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Bundle.getString yields null for an absent key, so a null bundle and a missing orderId
        // both become an empty string here.
        val orderId = entry.arguments
            ?.getString("orderId") ?: ""
        OrderReportPage(
            navController = navController,
            orderId = orderId
        )
    }
}
