package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

/** After the platform has collected the listing: tells so and reloads the current tab. */
internal class ConsignmentCollectionCallback(
    private val appViewModel: AppViewModel,
    private val orderViewModel: OrderViewModel,
    private val dataTypes: List<String>,
    private val title: String,
    private val selectedTab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        appViewModel.showMessage("挂售收购成功")
        OrderListRefresh(orderViewModel, dataTypes, title, selectedTab)()
    }
}
