/*
 * Shows a list of orders from orderListResponse, or a no-data image when the response is null or
 * its list is empty. Tapping a card stores the order in appViewModel and navigates, or, on tab 0,
 * opens the resale dialog for it. When title is "卖单信息" and tab 0 is selected, cards become
 * selectable and a bottom bar offers select-all and a merge request sent through orderViewModel.
 * The three dialogs share dialogTarget. Only the resale flag is set in this file; the discount and
 * pick-up flags are only read here. Each dialog's dismiss and confirm reset its own flag and clear
 * the target.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.ApplyRecycleResponse
import com.dradedex.ghaorignal.model.OrderItem
import com.dradedex.ghaorignal.model.OrderListResponse
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.components.w
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

@Composable
fun OrderListPage3_3(
    title: String,
    orderListResponse: State<OrderListResponse?>,
    selectedTab: MutableIntState,
    showResaleDialog: MutableState<Boolean>,
    dialogTarget: MutableState<OrderItem?>,
    appViewModel: AppViewModel,
    showDiscountDialog: MutableState<Boolean>,
    showPickGoodsDialog: MutableState<Boolean>,
    navController: NavHostController,
    orderViewModel: OrderViewModel,
    dataTypes: List<String>,
    applyRecycleResponse: State<ApplyRecycleResponse?>,
) {

    // Read once per composition for layout. The select-all click lambda rereads
    // orderListResponse.value, so it acts on the list current at click time.
    val listState = orderListResponse.value
    if (listState != null && listState.list.isNotEmpty()) {
        // Selection exists only for this title on tab 0. With the same title on tab 1, cards are
        // plain and no bottom bar is drawn.
        val isSelectable = title == "卖单信息" && selectedTab.intValue == 0

        // State for selected items (by order_id)
        val selectedOrderIds = remember { mutableStateOf<Set<String>>(emptySet()) }

        // Reset selection when the tab or the list changes
        LaunchedEffect(selectedTab.intValue, orderListResponse.value?.list) {
            // The effect restarts when the tab index changes or the list differs by equality. Ids
            // of orders no longer shown therefore do not stay selected and get sent in a merge.
            selectedOrderIds.value = emptySet()
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF8F8F8))
        ) {

            // In selection mode, the bottom padding keeps the last card from sitting under the
            // action bar, which is drawn over the list in the same Box.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF8F8F8))
                    .padding(
                        bottom = if (isSelectable) 60f.w() else 0.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(9f.adaptWidth())
            ) {
                // Items are keyed by order_id, so each order_id must be unique within the list for
                // LazyColumn to accept it.
                items(listState.list, key = { it.order_id }) { orderDetails ->

                    OrderItemCard(
                        isSelectable = isSelectable,
                        isSelected = selectedOrderIds.value.contains(orderDetails.order_id),
                        onSelectedChange = { checked ->
                            val current = selectedOrderIds.value
                            selectedOrderIds.value =
                                if (checked)
                                    current + orderDetails.order_id
                                else
                                    current - orderDetails.order_id
                        },
                        onOrderClick = {
                            // Store the selected order data in AppViewModel
                            appViewModel.setSelectedOrderInfo(orderDetails)
                            navController.navigate(routes.ROUTE_ORDER_DETAILS)
                        },
                        onOtherClick = {
                            if (selectedTab.intValue == 0) {
                                // On tab 0 this sets both conditions checked at the bottom of the
                                // Box, so ReSaleDialog opens for this order.
                                dialogTarget.value = orderDetails
                                showResaleDialog.value = true
                            } else {
                                // Other tabs skip the dialog. The order is stored before
                                // navigating so the target screen finds it in appViewModel.
                                appViewModel.setSelectedOrderInfo(orderDetails)
                                navController.navigate(routes.SELL_INFO_SCREEN)
                            }
                        },
                        orderDetails = orderDetails
                    )
                }
            }

            // Bottom action bar — only visible on 卖单信息 page
            if (isSelectable) {
                // This bar is aligned to the bottom of the Box on top of the list, with select-all
                // on the left and merge on the right.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(56f.adaptWidth())
                        .background(Color.White)
                        .padding(horizontal = 15f.adaptWidth()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 全选 checkbox
                    val allSelected = orderListResponse.value?.list?.let { list ->
                        list.isNotEmpty() && list.all { selectedOrderIds.value.contains(it.order_id) }
                    } ?: false

                    // Tapping toggles between two states. If every shown id is selected, it clears
                    // all; otherwise it selects every id. For example, 2 of 3 selected becomes all
                    // 3. An empty list never counts as all selected.
                    Row(
                        modifier = Modifier
                            .clickable {
                                // Does nothing if the response has become null since composition.
                                val list = orderListResponse.value?.list ?: return@clickable
                                selectedOrderIds.value =
                                    if (allSelected) emptySet()
                                    else list.map { it.order_id }.toSet()
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        CircleCheckbox(checked = allSelected)
                        Spacer(Modifier.width(8f.adaptWidth()))
                        Text(
                            "全选",
                            color = Color(0xFF323232),
                            fontSize = 14f.adaptSp()
                        )
                    }

                    // 合并 button
                    Text(
                        "合并",
                        modifier = Modifier
                            .clip(RoundedCornerShape(4f.adaptWidth()))
                            .background(Color(0xFFF03D2F))
                            .clickable {
                                // The request is built from the selection at tap time. data_type
                                // is the dataTypes entry at the current tab index, for example
                                // index 0 on the selectable tab.
                                val body = MergeOrderShortRequest(
                                    mobile = appViewModel.mobileNumber.value.toString(),
                                    token = appViewModel.token.value.toString(),
                                    data_type = dataTypes.get(selectedTab.intValue),
                                    order_ids = selectedOrderIds.value.toList()
                                )
                                // The selection is not cleared here. The effect above clears it
                                // only when the tab or list changes.
                                orderViewModel.mergeOrderShort(body)
                            }
                            .padding(vertical = 9f.adaptWidth(), horizontal = 24f.adaptWidth()),
                        color = Color.White,
                        fontSize = 15f.adaptSp()
                    )
                }
            }

            // Both the flag and a target are required, so setting only one of them shows nothing.
            if (showResaleDialog.value && dialogTarget.value != null) {
                // The non-null assertion relies on the null check in the condition just above.
                val goodsNum =dialogTarget.value!!.goods_num.toString()
                // Confirm navigates first and then clears the flag and target. onCancel only
                // navigates to the recycle route and leaves both values as they are.
                ReSaleDialog(
                    goodsNum = goodsNum,
                    onDismiss = {
                        // Clear state and close dialog (cancel)
                        showResaleDialog.value = false
                        dialogTarget.value = null
                    },
                    onConfirm = {
                        // Navigate, then clear state and close dialog
                        navController.navigate(routes.AUTO_RESALE)
                        showResaleDialog.value = false
                        dialogTarget.value = null
                    },
                    onCancel = {
                        navController.navigate(routes.AUTO_RECYCLE)
                    },
                    appViewModel = appViewModel
                )
            }

            // This flag is never set in this file, only read and reset. The discount text falls
            // back to "0.0" while applyRecycleResponse has no value.
            if (showDiscountDialog.value && dialogTarget.value != null) {
                DiscountDialog(
                    experienceDiscount = applyRecycleResponse.value?.experience_discount ?: "0.0",
                    onDismiss = {
                        // Cancel: clear state
                        showDiscountDialog.value = false
                        dialogTarget.value = null
                    },
                    onConfirm = {
                        // Confirm: apply experience cut for the selected order
                        orderViewModel.useExperienceCut(
                            orderNo = dialogTarget.value?.order_id ?: "",
                            dataType = dataTypes[selectedTab.intValue],
                            title = title
                        )
                        // Clear target + close dialog
                        showDiscountDialog.value = false
                        dialogTarget.value = null
                    },
                    onCancel = {
                        navController.navigate(routes.AUTO_RECYCLE)
                    },
                    appViewModel = appViewModel

                )
            }

            // As with the discount dialog, confirm reads dialogTarget's order_id before clearing
            // it. Swapping those steps would send an empty order number.
            if (showPickGoodsDialog.value && dialogTarget.value != null) {
                PickUpGoodsDialog(
                    onDismiss = {
                        // Cancel: clear state
                        showPickGoodsDialog.value = false
                        dialogTarget.value = null
                    },
                    onConfirm = {
                        // Confirm: pick up goods for the selected order
                        orderViewModel.pickUpGoods(
                            orderNo = dialogTarget.value?.order_id ?: "",
                            dataType = dataTypes[selectedTab.intValue],
                            title = title
                        )
                        // Clear target + close dialog
                        showPickGoodsDialog.value = false
                        dialogTarget.value = null
                    },
                    onCancel = {
                        navController.navigate(routes.AUTO_RECYCLE)
                    },
                    appViewModel = appViewModel

                )
            }
        }

    } else {
        // Shown when the response is null or its list is empty. In that case no dialog or bottom
        // bar is composed either.
        Image(
            painter = painterResource(id = R.drawable.no_data),
            contentDescription = "no data",
            modifier = Modifier
                .padding(top = 160f.adaptWidth())
                .size(76f.adaptWidth(), 108f.adaptWidth())
        )
    }
}
