/*
 * Reads a title and a tab index from a back-stack entry and opens OrderListPage at that tab.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class OrderListRoute(private val navController: NavHostController) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val title = entry.arguments?.getString("title") ?: ""
        // Bundle.getInt already returns 0 for a missing key, so the ?: 0 only covers a missing
        // bundle.
        val tabPosition = entry.arguments?.getInt("tabPosition") ?: 0
        OrderListPage(navController, title, tabPosition)
    }
}
