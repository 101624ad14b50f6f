/*
 * Callback that navigates the given controller to the todayDealList route, with no arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class TodayDealListNavAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("todayDealList")
    }
}
