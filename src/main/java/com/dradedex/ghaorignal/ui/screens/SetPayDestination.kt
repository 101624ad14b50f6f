/*
 * Shows the payment setup screen for a back stack entry, reading an integer type and a phone
 * string and forwarding both with the navigation controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class SetPayDestination(
    private val navController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The fallback of 1 applies only when the arguments bundle is null, because Bundle.getInt
        // returns 0 for a missing key.
        val type = entry.arguments
            ?.getInt("type") ?: 1
        // A missing phone key or null bundle gives an empty string.
        val phone = entry.arguments
            ?.getString("phone") ?: ""
        SetPayPage(
            navController = navController,
            type = type,
            phone = phone)
    }
}
