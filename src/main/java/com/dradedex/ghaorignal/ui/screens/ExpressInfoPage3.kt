/*
 * Composable that forwards its navigation controller, order id and order view model unchanged to
 * ExpressInfoPage, adding no state or layout of its own.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

@Composable
fun ExpressInfoPage3(
    navController: NavHostController,
    orderId: String,
    orderViewModel: OrderViewModel
){
    ExpressInfoPage(
        navController,
        orderId,
        orderViewModel
    )

}
