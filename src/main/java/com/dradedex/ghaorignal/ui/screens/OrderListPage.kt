/*
 * Drives the order list. It keeps the selected tab, refresh flag, dialog flags, dialog target and
 * merge selection as remembered state, and reads list and recycle data from OrderViewModel's
 * flows. That state goes to helper action classes, which load data, switch tabs, refresh, merge
 * and submit dialogs. Data loads once on entry, and the merge selection is cleared whenever the
 * tab or the list response changes. Each dialog renders only while its own flag is on and
 * dialogTarget holds an order.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.OrderItem
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * 买单信息 / 卖单信息: the caller's buy orders or his listings by status tab. The status labels are
 * sent as dataType; on 卖单信息's first tab (已上架) listings can be picked and merged. Three dialogs
 * (resale, recycle discount, pick-up) share dialogTarget as the order they act on.
 */
@Composable
fun OrderListPage(
    navController: NavHostController,
    title: String,
    tabPosition: Int,
    orderViewModel: OrderViewModel = hiltViewModel()
) {
    // The AppViewModel is scoped to the activity rather than to this destination, so the cast
    // requires LocalContext to be a ComponentActivity.
    val appViewModel: AppViewModel = viewModel(LocalContext.current as ComponentActivity)
    // The same list serves as the tab labels and, indexed by selectedTab, as the status the
    // actions work with; for example, tab 2 on 买单信息 is 库存.
    val dataTypes = if (title == "买单信息") listOf("待付款", "已付款", "库存", "提货待审核", "已完成")
    else listOf("已上架", "待收款", "待确认", "已售出")
    val selectedTab = rememberOrderListSelectedTab(tabPosition)
    val isRefreshing = remember { mutableStateOf(false) }
    val orderListResponse = orderViewModel.orderListResponse.collectAsState()
    val applyRecycleResponse = orderViewModel.applyRecycle.collectAsState()
    val dialogTarget = remember { mutableStateOf<OrderItem?>(null) }
    val showResaleDialog = remember { mutableStateOf(false) }
    val showDiscountDialog = remember { mutableStateOf(false) }
    val showPickGoodsDialog = remember { mutableStateOf(false) }
    val selectedOrderIds = remember { mutableStateOf<Set<String>>(emptySet()) }
    // Merge mode is derived on each recomposition instead of being stored: it is on only on 卖单信息
    // while tab 0 (已上架) is selected.
    val isMergeMode = title == "卖单信息" && selectedTab.intValue == 0
    val openAgreement = { navController.navigate("agreement?title=交易协议") }

    // Keyed on Unit, so this first load runs once when the page enters composition and not again
    // on recomposition.
    LaunchedEffect(Unit, OrderListPageLoadAction(orderViewModel, dataTypes, title, selectedTab))
    // Restarts on a tab switch or a new list response, so ids picked on one list never carry over
    // to another; it also runs once on entry.
    LaunchedEffect(selectedTab.intValue, orderListResponse.value, OrderListPageClearSelection(selectedOrderIds))
    // Keyed on the discount flag, so it reruns each time the flag flips, and once on entry while
    // the flag is false.
    LaunchedEffect(showDiscountDialog.value, OrderListPageDiscountEffect(orderViewModel, showDiscountDialog, dialogTarget))

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF8F8F8))
            .padding(WindowInsets.systemBars.asPaddingValues())
    ) {
        TopBar(title = title)
        GhaoriTabRow(
            selectedTabIndex = selectedTab.intValue,
            tabList = dataTypes,
            onTabSelected = OrderListPageTabSelect(orderViewModel, dataTypes, title, selectedTab)
        )
        // isRefreshing is also handed to the refresh action, so the spinner shows whatever that
        // action writes into it.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing.value),
            onRefresh = OrderListPageRefreshAction(orderViewModel, dataTypes, title, isRefreshing, selectedTab),
            modifier = Modifier.weight(1f)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = OrderListItems(
                    orderListResponse, navController, title, isMergeMode, selectedOrderIds, selectedTab, dialogTarget,
                    showDiscountDialog, showPickGoodsDialog, showResaleDialog, orderViewModel, appViewModel, dataTypes
                )
            )
        }
        // 全选 and 合并, only on 卖单信息's 已上架 tab
        if (isMergeMode) {
            // A missing response counts as an empty list, so 全选 stays unticked and tapping it
            // selects nothing.
            val list = orderListResponse.value?.list.orEmpty()
            // Every listed id must be in the set. Extra ids in the set don't matter, but an empty
            // list never counts as all selected.
            val allSelected = list.isNotEmpty() && list.all { it.order_id in selectedOrderIds.value }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(adaptWidth(56f))
                    .background(Color.White)
                    .padding(horizontal = adaptWidth(15f)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.clickable {
                        // When everything is ticked, a tap clears the set; otherwise it replaces
                        // the set with all listed ids, so two of three ticked becomes all three.
                        selectedOrderIds.value = if (allSelected) emptySet() else list.map { it.order_id }.toSet()
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircleCheckbox(checked = allSelected)
                    Spacer(Modifier.width(adaptWidth(8f)))
                    Text("全选", color = Color(0xFF323232), fontSize = adaptSp(14f))
                }
                Text(
                    "合并",
                    modifier = Modifier
                        .clip(RoundedCornerShape(adaptWidth(4f)))
                        .background(HanaPrimary)
                        .clickable(onClick = MergeSelectedOrdersAction(appViewModel, orderViewModel, selectedOrderIds, dataTypes, selectedTab))
                        .padding(vertical = adaptWidth(9f), horizontal = adaptWidth(24f)),
                    color = Color.White,
                    fontSize = adaptSp(15f)
                )
            }
        }
    }

    // Reading the target once lets the null checks smart-cast it for the dialogs below; a flag set
    // without a target shows no dialog.
    val target = dialogTarget.value
    if (showResaleDialog.value && target != null) {
        // The resale submit gets navController, while the discount and pick-up submits get the
        // view model and the list's tab state.
        ReSaleDialog(
            target.goods_num.toString(),
            ResaleDialogDismissAction(showResaleDialog, dialogTarget),
            ResaleSubmitAction(navController, showResaleDialog, dialogTarget),
            openAgreement,
            appViewModel
        )
    }
    if (showDiscountDialog.value && target != null) {
        // Until the recycle response arrives, or when it has no experience_discount, the dialog is
        // given 0.0.
        DiscountDialog(
            applyRecycleResponse.value?.experience_discount ?: "0.0",
            DiscountDialogDismissAction(showDiscountDialog, dialogTarget),
            DiscountSubmitAction(orderViewModel, showDiscountDialog, dialogTarget, dataTypes, title, selectedTab),
            openAgreement,
            appViewModel
        )
    }
    if (showPickGoodsDialog.value && target != null) {
        PickUpGoodsDialog(
            onCancel = ClosePickGoodsDialogAction(showPickGoodsDialog, dialogTarget),
            onConfirm = PickGoodsConfirm(orderViewModel, showPickGoodsDialog, dialogTarget, dataTypes, title, selectedTab),
            onAgreement = openAgreement,
            appViewModel = appViewModel
        )
    }
}

/** A round tick box, red when checked. */
@Composable
fun CircleCheckbox(checked: Boolean) {
    // RoundedCornerShape(50) means 50 percent, so the 18 by 18 box is drawn as a circle.
    Box(
        modifier = Modifier
            .width(adaptWidth(18f))
            .height(adaptWidth(18f))
            .clip(RoundedCornerShape(50))
            .background(if (checked) HanaPrimary else Color(0xFFDDDDDD)),
        contentAlignment = Alignment.Center
    ) {
        // Unchecked, the circle is drawn empty.
        if (checked) Text("✓", color = Color.White, fontSize = adaptSp(11f))
    }
}
