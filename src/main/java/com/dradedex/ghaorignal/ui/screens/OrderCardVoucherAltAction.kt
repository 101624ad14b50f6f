/*
 * Navigates to the voucher screen with the order's payment_voucher as imgUrl and a fixed title.
 */
package com.dradedex.ghaorignal.ui.screens

import android.net.Uri
import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.model.OrderItem

internal class OrderCardVoucherAltAction(
    private val navController: NavHostController,
    private val order: OrderItem,
) : () -> Unit {
    override fun invoke() {
        // A null voucher becomes an empty string before encoding, so imgUrl is always present in
        // the route.
        navController.navigate("voucher?imgUrl=${Uri.encode(order.payment_voucher ?: "")}&title=查看支付凭证")
    }
}
