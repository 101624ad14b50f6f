/*
 * Opens the pickUpGoodsList route and is also the callback that PickUpGoodsCheckClick passes to
 * checkNumself.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class PickUpGoodsNavigateClick(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("pickUpGoodsList")
    }
}
