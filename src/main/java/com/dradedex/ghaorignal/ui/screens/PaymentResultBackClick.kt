/*
 * Back handler for the payment result screen that pops one back-stack entry.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class PaymentResultBackClick(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
