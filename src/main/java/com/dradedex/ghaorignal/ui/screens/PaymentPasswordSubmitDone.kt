/*
 * Completion callback for the password edit: it shows a fixed message through AppViewModel, then
 * pops the back stack to leave the page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

internal class PaymentPasswordSubmitDone(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        appViewModel.showMessage("修改密码成功")
        navController.popBackStack()
    }
}
