/*
 * Success callback for adding to the cart in SpecConfirmAction: it sets the app counter to 2, then
 * pops one back stack entry.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

internal class ResetCounterAndPopAction(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        appViewModel.setCounter(2)
        navController.popBackStack()
    }
}
