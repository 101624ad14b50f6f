/*
 * Navigates to the voucher screen, passing the order's payment_voucher as the imgUrl argument and
 * a fixed title argument.
 */
package com.dradedex.ghaorignal.ui.screens

import android.net.Uri
import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.model.OrderItem

internal class OrderCardVoucherAction(
    private val navController: NavHostController,
    private val order: OrderItem,
) : () -> Unit {
    override fun invoke() {
        // A null voucher is replaced with an empty string before Uri.encode, so the route always
        // carries an imgUrl argument.
        navController.navigate("voucher?imgUrl=${Uri.encode(order.payment_voucher ?: "")}&title=查看支付凭证")
    }
}
