package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.model.OrderItem

internal class OrderCardVoucherAltAction(
    private val navController: NavHostController,
    private val order: OrderItem,
) : () -> Unit {
    override fun invoke() {
        // Same route as OrderCardVoucherAction; a null payment_voucher yields an empty imgUrl.
        navController.navigate("voucher?imgUrl=${order.payment_voucher ?: ""}&title=查看支付凭证")
    }
}
