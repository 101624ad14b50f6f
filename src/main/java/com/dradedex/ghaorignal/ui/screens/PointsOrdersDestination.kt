/*
 * Reads the isBuyer flag from the back-stack entry's arguments. It then shows PointsOrdersPage
 * with that flag, the stored controller and a view model from hiltViewModel.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.hilt.navigation.compose.hiltViewModel

class PointsOrdersDestination(private val navController: NavHostController) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // entry 参数可以用来传递参数，entry.arguments
        val isBuyer = entry.arguments?.getBoolean("isBuyer") ?: true
        // The true fallback applies only when the entry has no arguments bundle at all.
        PointsOrdersPage(navController, isBuyer, hiltViewModel())
    }
}
