/*
 * Reads the phone argument from a back-stack entry and shows PaymentMethodPage for it with the
 * shared navController.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class PaymentMethodRoute(private val navController: NavHostController) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // An absent bundle or key gives an empty string.
        val str = entry.arguments?.getString("phone") ?: ""
        PaymentMethodPage(navController, str)
    }
}
