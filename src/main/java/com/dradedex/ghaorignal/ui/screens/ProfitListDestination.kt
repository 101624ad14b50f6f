/*
 * Renders ProfitListPage with the controller given at construction. The animation scope and
 * back-stack entry are accepted but never read.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ProfitListDestination(private val navController: NavHostController) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // entry 参数可以用来传递参数，entry.arguments
        ProfitListPage(navController)
    }
}
