/*
 * Click handler that opens the addAddress route on the given navigation controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class AddressListPageAddAddress(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("addAddress")
}
