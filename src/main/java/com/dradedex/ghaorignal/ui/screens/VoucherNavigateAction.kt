package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class VoucherNavigateAction(
    private val navController: NavHostController,
    private val imgUrl: String,
) : Function0<Unit> {
    override fun invoke() {
        // imgUrl is appended to the route as is, with a fixed title.
        navController.navigate("voucher?imgUrl=" + imgUrl + "&title=" + "查看收款码")
    }
}
