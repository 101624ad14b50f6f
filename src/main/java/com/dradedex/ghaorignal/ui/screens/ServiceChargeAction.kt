/*
 * Suspending helper that asks the order view model for the service charge of orderId and num.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.serviceChargeAction(orderViewModel: OrderViewModel, orderId: String, num: String) {
    orderViewModel.getServiceCharge(orderId, num)
}
