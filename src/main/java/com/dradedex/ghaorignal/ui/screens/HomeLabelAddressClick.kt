/*
 * Click handler that ignores the tap offset and always navigates to the "manageBaseUrl" route.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavHostController

internal class HomeLabelAddressClick(
    private val navController: NavHostController
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset): Unit {
        navController.navigate("manageBaseUrl")
    }
}
