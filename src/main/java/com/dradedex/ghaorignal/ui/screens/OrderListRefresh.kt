/*
 * Reloads the order list for the selected tab; the second argument is "2" when the title equals
 * one specific heading and "3" for every other title.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

internal class OrderListRefresh(
    private val orderViewModel: OrderViewModel,
    private val dataTypes: List<String>,
    private val title: String,
    private val selectedTab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        orderViewModel.getOrderList(dataTypes[selectedTab.intValue], if (title == "买单信息") "2" else "3")
    }
}
