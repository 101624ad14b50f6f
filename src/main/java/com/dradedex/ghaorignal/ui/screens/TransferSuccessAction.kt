/*
 * After a successful transfer, shows a fixed message through the app view model, then pops this
 * screen off the back stack.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

class TransferSuccessAction(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        appViewModel.showMessage("转账成功")
        navController.popBackStack()
    }
}
