/*
 * Click action that navigates to the setBank route, with the phone as a query argument.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class PaymentMethodSetBankAction(
    private val navController: NavHostController,
    private val phone: String
) : () -> Unit {
    override fun invoke() {
        navController.navigate("setBank?phone=$phone")
    }
}
