/*
 * Wraps the AppNavHost composable in an object of composable function type, so its nav controller
 * and preference manager travel with it.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.utils.PreferenceManager

class AppNavHostContent(
    private val navController: NavHostController,
    private val preferenceManager: PreferenceManager,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppNavHost(navController, preferenceManager)
    }
}
