/*
 * Callback that reloads the order list for the current tab after a discount succeeds.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

// 按 title 选择类型参数（买单信息为 2，其余为 3）并刷新当前页
internal class DiscountApplyAction(
    private val orderViewModel: OrderViewModel,
    private val dataTypes: List<String>,
    private val title: String,
    private val selectedTab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // The tab index is read on every call, so it must stay within the bounds of dataTypes.
        orderViewModel.getOrderList(dataTypes[selectedTab.intValue], if (title == "买单信息") "2" else "3")
    }
}
