/*
 * Shows CategoryListPage, passing it an integer type argument read from the back stack entry along
 * with the controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class CategoryListRoute(private val navController: NavHostController) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Only a null bundle gives 1, because Bundle.getInt returns 0 for a missing key.
        val type = entry.arguments?.getInt("type") ?: 1
        CategoryListPage(navController, type)
    }
}
