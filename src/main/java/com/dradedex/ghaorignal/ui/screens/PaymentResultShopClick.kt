/*
 * Opens the shop list route and passes defaultTab=3 in the route's query string.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class PaymentResultShopClick(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("shopList?defaultTab=3")
    }
}
