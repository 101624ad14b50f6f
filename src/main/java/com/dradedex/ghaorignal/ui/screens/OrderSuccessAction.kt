/*
 * On success, shows a fixed message through the app view model, then pops the current screen off
 * the back stack.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

class OrderSuccessAction(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        appViewModel.showMessage("退款成功")
        navController.popBackStack()
    }
}
