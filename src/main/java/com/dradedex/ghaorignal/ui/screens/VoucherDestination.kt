/*
 * Shows the voucher screen for a back stack entry, reading the imgUrl and title string arguments
 * and forwarding them with the held navigation controller to the page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

//Voucher
internal class VoucherDestination(
    private val navController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Each string argument falls back to an empty string on its own, so a missing imgUrl does
        // not affect title.
        val imgUrl = entry.arguments
            ?.getString("imgUrl") ?: ""
        val title = entry.arguments
            ?.getString("title") ?: ""
        VoucherPage(
            navController = navController,
            imgUrl = imgUrl,
            title = title
        )
    }
}
