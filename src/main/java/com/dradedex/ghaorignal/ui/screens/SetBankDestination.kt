/*
 * Shows the bank setup screen for a back stack entry, reading the phone argument and forwarding it
 * with the held navigation controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class SetBankDestination(
    private val navController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // A null bundle or an absent phone key both end up as an empty string, since getString
        // returns null for missing keys.
        val phone = entry.arguments
            ?.getString("phone") ?: ""
        SetBankPage(
            navController = navController,
            phone = phone)
    }
}
