/*
 * Runs a refresh: it sets isRefreshing to true, requests the order list for the current tab and
 * title, then sets the flag back to false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

internal class OrderListPageRefreshAction(
    private val orderViewModel: OrderViewModel,
    private val dataTypes: List<String>,
    private val title: String,
    private val isRefreshing: MutableState<Boolean>,
    private val selectedTab: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        isRefreshing.value = true
        orderViewModel.getOrderList(dataTypes[selectedTab.intValue], if (title == "买单信息") "2" else "3")
        // The flag is cleared as soon as getOrderList returns, not when any loading it starts has
        // finished.
        isRefreshing.value = false
    }
}
