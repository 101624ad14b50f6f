package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.dradedex.ghaorignal.utils.PreferenceManager

/**
 * The app's navigation: the routes AppNavHostGraph registers, starting at home. The activity's one
 * PreferenceManager comes along; no destination opens a store of its own.
 */
@Composable
fun AppNavHost(navController: NavHostController, preferenceManager: PreferenceManager) {
    NavHost(
        navController = navController,
        startDestination = "home",
        builder = AppNavHostGraph(navController),
    )
}
