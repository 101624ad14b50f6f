/*
 * Builds the callbacks for the order report screen: one stores the chosen reason index, one
 * submits the reason at that index through the view model and pops the back stack from the lambda
 * it hands to toOrderReport, and one wraps OrderReportPage as composable content.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

private suspend fun loadOrderReport(orderViewModel: OrderViewModel, orderId: String) {
    orderViewModel.getOrderReport(orderId)
}

fun selectIndexAction(
    selectedIdx: MutableIntState,
    index: Int
): () -> Unit = { selectedIdx.intValue = index }

/**
 * The stored index is read only when the returned callback runs, so it must be within reasons at
 * that moment or the list lookup throws.
 */
fun submitReportAction(
    orderViewModel: OrderViewModel,
    orderId: String,
    reasons: List<String>,
    selectedIdx: MutableIntState,
    navController: NavHostController,
): () -> Unit = {
    orderViewModel.toOrderReport(orderId, reasons[selectedIdx.intValue]) {
        navController.popBackStack()
    }
}

fun orderReportContent(
    navController: NavHostController, orderId: String, orderViewModel: OrderViewModel
): @Composable () -> Unit = {
    OrderReportPage(
        navController = navController, orderId = orderId, model = orderViewModel
    )
}
