/*
 * Callback that navigates the given controller to the profitList route, with no arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class ProfitListNavAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("profitList")
    }
}
