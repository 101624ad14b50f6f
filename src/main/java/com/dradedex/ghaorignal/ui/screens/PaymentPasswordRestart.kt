/*
 * Keeps the navigation controller and member view model so that invoking this object inside a
 * composable renders PaymentPasswordPage again with the same arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

internal class PaymentPasswordRestart(
    private val navController: NavHostController,
    private val memberViewModel: MemberViewModel
) {
    @Composable
    operator fun invoke() {
        PaymentPasswordPage(navController, memberViewModel)
    }
}
