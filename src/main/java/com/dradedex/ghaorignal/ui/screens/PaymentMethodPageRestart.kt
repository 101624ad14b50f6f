/*
 * Stores the navigation controller, phone and view model so PaymentMethodPage can be drawn again
 * with the same arguments. The view model goes in as the page's model parameter.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

private class PaymentMethodPageRestart(
    private val navController: NavHostController,
    private val phone: String,
    private val memberViewModel: MemberViewModel
) {
    @Composable
    operator fun invoke() {
        PaymentMethodPage(navController = navController, phone = phone, model = memberViewModel)
    }
}
