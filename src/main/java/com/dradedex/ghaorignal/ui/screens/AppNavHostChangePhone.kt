/*
 * Renders the change-phone screen as a navigation destination: invoke passes the NavHostController
 * given at construction to ChangePhonePage so that page can navigate onward.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AppNavHostChangePhone(private val navController: NavHostController) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        ChangePhonePage(navController)
    }

}
