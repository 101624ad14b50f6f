/*
 * Callback that navigates the given controller to the todayProfitList route, with no arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class TodayProfitListNavAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("todayProfitList")
    }
}
