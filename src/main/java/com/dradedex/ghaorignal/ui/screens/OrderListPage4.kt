/*
 * Delegates straight to OrderListPage with the same controller, title, starting tab and view
 * model, adding nothing of its own.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

@Composable
fun OrderListPage4(
    navController: NavHostController,
    title: String,
    tabPosition: Int,
    orderViewModel: OrderViewModel
) {
    OrderListPage(navController,title,tabPosition,orderViewModel)
}
