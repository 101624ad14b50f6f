/*
 * When invoked, navigates to the voucher screen with the order's payment_voucher, URL-encoded, or
 * an empty value when it is null.
 */
package com.dradedex.ghaorignal.ui.screens

import android.net.Uri
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.OrderItem
import kotlin.Unit

private class OrderCardVoucherNavigation(
    private val navController: NavHostController,
    private val order: OrderItem,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("voucher?imgUrl=${Uri.encode(order.payment_voucher ?: "")}&title=查看支付凭证")
    }

}
