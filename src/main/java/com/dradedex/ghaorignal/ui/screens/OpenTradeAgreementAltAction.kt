/*
 * Performs the same navigation as OpenTradeAgreementAction, opening the agreement route with the
 * same fixed title.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class OpenTradeAgreementAltAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("agreement?title=交易协议")
    }
}
