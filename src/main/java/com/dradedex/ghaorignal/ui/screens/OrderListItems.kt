/*
 * Fills a lazy list with one OrderCard per order in the current response, wiring each card's
 * actions to small handler objects. Every handler captures the same shared screen state, namely
 * the selection set, the selected tab, the dialog target and the dialog flags. A card action can
 * therefore either open a dialog aimed at its own order or start a view model request whose
 * callback reloads the list. Nothing is emitted while the response is still null.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.OrderListResponse
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel
import com.dradedex.ghaorignal.model.OrderItem

internal class OrderListItems(
    private val orderListResponse: State<OrderListResponse?>,
    private val navController: NavHostController,
    private val title: String,
    private val isMergeMode: Boolean,
    private val selectedOrderIds: MutableState<Set<String>>,
    private val selectedTab: MutableIntState,
    private val dialogTarget: MutableState<OrderItem?>,
    private val showDiscountDialog: MutableState<Boolean>,
    private val showPickGoodsDialog: MutableState<Boolean>,
    private val showResaleDialog: MutableState<Boolean>,
    private val orderViewModel: OrderViewModel,
    private val appViewModel: AppViewModel,
    private val dataTypes: List<String>
) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        // A null response means no data has arrived yet, and returning here adds no items instead
        // of failing.
        val res = orderListResponse.value ?: return
        it.items(res.list) { item ->
            val itemIsSelected = item.order_id in selectedOrderIds.value
            OrderCard(navController = navController,
                title = title,
                order = item,
                selectedTabIndex = selectedTab.intValue,
                onDiscount = OrderCardSelectAction(item, dialogTarget, showDiscountDialog),
                onPickGoods = OrderCardPickGoodsSelectAction(item, dialogTarget, showPickGoodsDialog),
                onResale = OrderCardResaleSelectAction(item, dialogTarget, showResaleDialog),
                onConsignmentCollection = ConsignmentCollectionClick(item, orderViewModel, dialogTarget, appViewModel, dataTypes, title, selectedTab),
                onReceipt = { orderViewModel.receipt(item.order_id, OrderListPageReceiptAction(appViewModel, orderViewModel, dataTypes, title, selectedTab)) },
                isMergeMode = isMergeMode,
                isSelected = itemIsSelected,
                onSelectionChange = OrderSelectionChange(item, selectedOrderIds))
        }
    }
}
