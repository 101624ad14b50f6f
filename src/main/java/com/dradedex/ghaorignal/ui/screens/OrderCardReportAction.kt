/*
 * Navigates to the order report route for one order, passing its order_id as the orderId query
 * argument.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.model.OrderItem

internal class OrderCardReportAction(
    private val navController: NavHostController,
    private val order: OrderItem,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("orderReport?orderId=${order.order_id}")
    }
}
