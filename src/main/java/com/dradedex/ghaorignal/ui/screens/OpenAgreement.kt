/*
 * Navigates to the agreement route, passing a fixed title as its query argument.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class OpenAgreement(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate("agreement?title=交易协议")
    }
}
