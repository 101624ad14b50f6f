/*
 * Reads the member_id argument from a back-stack entry and opens TransferPage with it and the
 * navController.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class TransferRoute(private val navController: NavHostController) {

    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The key is snake_case, unlike the other routes here, so the route pattern must declare
        // member_id exactly.
        val memberId = entry.arguments?.getString("member_id") ?: ""
        TransferPage(navController, memberId)
    }

}
