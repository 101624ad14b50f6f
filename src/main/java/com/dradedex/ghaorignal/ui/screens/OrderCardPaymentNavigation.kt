/*
 * When invoked, navigates to the payment page route built from the order's goods and order ids,
 * marked as a buy order with product type 3.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.OrderItem
import kotlin.Unit

internal class OrderCardPaymentNavigation(
    private val navController: NavHostController,
    private val order: OrderItem,
) : Function0<Unit> {
    override fun invoke() {
        val uri =
            "paymentPage?goodsId=${order.goods_id}&orderId=${order.order_id}&isBuyOrder=true&productType=3"
        navController.navigate(uri)
    }

}
