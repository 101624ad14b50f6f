/*
 * Asks the order view model to fetch express details for the given order id.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

fun loadExpressInfo(
    orderViewModel: OrderViewModel,
    orderId: String
){
    // 加载快递信息
    orderViewModel.getExpress(orderId)
}
