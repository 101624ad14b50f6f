/*
 * Suspend block that loads the order list for the currently selected tab, with the tab index
 * choosing the data type and the screen title choosing the second argument.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState

import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

internal class OrderListPageLoadAction(
    private val orderViewModel: OrderViewModel,
    private val dataTypes: List<String>,
    private val title: String,
    private val selectedTab: MutableIntState,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // A title equal to the literal below sends "2" and any other title sends "3"; a tab index
        // outside dataTypes throws IndexOutOfBoundsException.
        orderViewModel.getOrderList(
            dataTypes[selectedTab.intValue],
            if (title == "买单信息") "2" else "3",
        )
    }
}
