/*
 * Shows the settings screen for a back stack entry, reading the spaceNo argument and passing it
 * with the held navigation controller to the page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class SettingsDestination(
    private val navController: NavHostController
){
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Bundle.getString returns null for a missing key, so both that case and a null bundle
        // produce an empty spaceNo.
        val spaceNo = entry.arguments
            ?.getString("spaceNo") ?: ""
        SettingsPage(
            navController = navController,
            spaceNo = spaceNo
        )
    }
}
