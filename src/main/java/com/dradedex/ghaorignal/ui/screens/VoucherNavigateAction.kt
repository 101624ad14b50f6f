package com.dradedex.ghaorignal.ui.screens

import android.net.Uri
import androidx.navigation.NavHostController

internal class VoucherNavigateAction(
    private val navController: NavHostController,
    private val imgUrl: String,
) : Function0<Unit> {
    override fun invoke() {
        // imgUrl is encoded and appended to the route, with a fixed title.
        navController.navigate("voucher?imgUrl=" + Uri.encode(imgUrl) + "&title=" + "查看收款码")
    }
}
