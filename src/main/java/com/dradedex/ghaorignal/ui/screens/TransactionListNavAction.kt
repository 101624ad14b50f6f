/*
 * Callback that navigates the given controller to the transactionList route, with no arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class TransactionListNavAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("transactionList")
    }
}
