/*
 * Navigates to the exchangeTransfer route for a transfer refund, passing the item's amount, its
 * order id and the phone as query arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.IntegralBean

// 转账退款处理跳转
internal fun ExchangeRefundNavigation(navController: NavHostController, item: IntegralBean, phone: String) {
    navController.navigate("exchangeTransfer?type=${"转账退款"}&amount=${item.amount}&phone=${phone}&orderId=${item.order_id}")
}
