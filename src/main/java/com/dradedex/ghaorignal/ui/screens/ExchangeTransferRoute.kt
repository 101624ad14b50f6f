/*
 * Reads four string arguments from a back-stack entry and passes them, with the shared
 * navController, to ExchangeTransferPage.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ExchangeTransferRoute(private val navController: NavHostController) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // A missing bundle or a missing key yields an empty string, so the page never receives
        // null.
        val str = entry.arguments?.getString("phone") ?: ""
        val str2 = entry.arguments?.getString("type") ?: ""
        val str3 = entry.arguments?.getString("amount") ?: ""
        val str4 = entry.arguments?.getString("orderId") ?: ""
        ExchangeTransferPage(navController, str, str2, str3, str4)
    }
}
