/*
 * Takes the phone argument from the back-stack entry and renders ProfileIntegralListPage with it
 * and the stored controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ProfileIntegralListDestination(private val navController: NavHostController) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // entry 参数可以用来传递参数，entry.arguments
        val phone = entry.arguments?.getString("phone") ?: ""
        // phone is an empty string when the entry has no arguments or no phone key.
        ProfileIntegralListPage(navController, phone)
    }
}
