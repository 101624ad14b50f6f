/*
 * Navigates to the agreement route, passing a fixed title as a query argument.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class OpenTradeAgreementAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("agreement?title=交易协议")
    }
}
