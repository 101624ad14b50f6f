/*
 * Runs once orders are merged: it shows a fixed success message, clears the merge selection and
 * reloads the list for the current tab.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

internal class MergeOrders(
    private val appViewModel: AppViewModel,
    private val orderViewModel: OrderViewModel,
    private val dataTypes: List<String>,
    private val selectedOrderIds: MutableState<Set<String>>,
    private val selectedTab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        appViewModel.showMessage("合并成功")
        selectedOrderIds.value = emptySet()
        // The tab index picks the entry in dataTypes, so it must stay within that list's range.
        orderViewModel.getOrderList(dataTypes[selectedTab.intValue], "3")
    }
}
