/*
 * Handles a successful receipt: it shows a message, switches the shared tab state to index 3, then
 * reloads the order list for that tab and the current title.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState

import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

internal class OrderListPageReceiptAction(
    private val appViewModel: AppViewModel,
    private val orderViewModel: OrderViewModel,
    private val dataTypes: List<String>,
    private val title: String,
    private val selectedTab: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        appViewModel.showMessage("收款成功")
        // The tab is set before the reload, so dataTypes is read at index 3; dataTypes needs at
        // least four entries or the lookup throws.
        selectedTab.intValue = 3
        orderViewModel.getOrderList(dataTypes[selectedTab.intValue], if (title == "买单信息") "2" else "3")
    }
}
