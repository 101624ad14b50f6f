/*
 * Shows the profile detail screen for a back stack entry; no arguments are read, so only the held
 * navigation controller is passed to the page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * 个人信息详情目的地
 */
internal class ProfileDetailDestination(
    private val navController: NavHostController
) {

    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The same controller given at construction is handed down for further navigation from the
        // page.
        ProfileDetailPage(navController = navController)
    }
}
