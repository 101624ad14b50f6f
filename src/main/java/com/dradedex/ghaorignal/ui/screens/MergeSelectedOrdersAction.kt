/*
 * Merges the selected orders in one request. With none selected, it only shows a prompt. Otherwise
 * it sends the ids to mergeOrder, and on success it confirms, clears the loading flag, reloads the
 * current tab with type "1" and empties the selection.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

internal class MergeSelectedOrdersAction(
    private val appViewModel: AppViewModel,
    private val orderViewModel: OrderViewModel,
    private val selectedOrderIds: MutableState<Set<String>>,
    private val dataTypes: List<String>,
    private val selectedTab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        if (selectedOrderIds.value.isEmpty()) {
            appViewModel.showMessage("请选择订单")
        } else {
            // 选中的订单 id 以逗号拼接后提交
            val ids = selectedOrderIds.value.joinToString(",")
            orderViewModel.mergeOrder(
                ids,
                onSuccess = {
                    appViewModel.showMessage("合并寄售规则设置成功，请到合并挂售页面查看")
                    appViewModel.loadingState.value = false
                    orderViewModel.getOrderList(dataTypes[selectedTab.intValue], "1")
                    selectedOrderIds.value = emptySet()
                }
            )
        }
    }
}
