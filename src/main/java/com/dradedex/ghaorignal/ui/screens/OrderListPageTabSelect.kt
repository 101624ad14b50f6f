/*
 * Handles a tab click by storing the new index in the shared tab state and reloading the order
 * list for that tab's data type, sending "2" for the literal title and "3" for any other.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState

import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

internal class OrderListPageTabSelect(
    private val orderViewModel: OrderViewModel,
    private val dataTypes: List<String>,
    private val title: String,
    private val selectedTab: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selectedTab.intValue = index
        // The index must be within dataTypes; otherwise the lookup throws after the tab state has
        // already changed.
        orderViewModel.getOrderList(
            dataTypes[selectedTab.intValue],
            if (title == "买单信息") "2" else "3",
        )
    }
}
