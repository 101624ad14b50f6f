/*
 * Composable wrapper that renders HomeLabel with the stored navigation controller, taking no
 * arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal class HomeLabelUpdate(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        HomeLabel(
            navController
        )
    }
}
