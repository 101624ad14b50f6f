/*
 * Keeps the navigation controller and HomeNewViewModel so that invoking this object inside a
 * composable renders PickUpGoodsPage again with the same arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

internal class PickUpGoodsRestart(
    private val navController: NavHostController,
    private val viewModel: HomeNewViewModel
) {
    @Composable
    operator fun invoke() {
        PickUpGoodsPage(navController, viewModel)
    }
}
