/*
 * Renders the order list screen: a tab row picks an order status, the matching key goes to
 * OrderViewModel.loadOrder, and the collected cancelOrder state supplies both the card list and
 * the total in the bar pinned at the bottom. ShopListPage owns the selected tab and one
 * isRefreshing holder, which it passes to loadOrder and cancelOrder, so pull-to-refresh and
 * cancellations drive the same indicator. ShopCard draws one order with its goods and picks its
 * buttons from the order's pay_status and the tab index. It reports clicks through callbacks and
 * never calls a view model itself.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.OrderItem
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Shows one tab of the order list. The tab parameter is only the initial index into TabNames and
 * TabKeys, so it must be in 0..5, or the first TabKeys lookup throws IndexOutOfBoundsException.
 */
@Composable
fun ShopListPage(
    navController: NavHostController,
    tab: Int = 0,
    model: OrderViewModel = viewModel()
) {
    val context = LocalContext.current
    // The cast throws ClassCastException unless the screen is hosted directly in a
    // ComponentActivity. It is needed because the AppViewModel below must be scoped to the
    // activity.
    val activity = context as ComponentActivity
    // Scoping to the activity gives every caller using the same owner one shared AppViewModel, so
    // the snackbar requested here can be shown by whatever observes it outside this screen.
    val model2: AppViewModel = viewModel(activity)
    // One state value feeds both the LazyColumn (orders) and the bottom total (total_amount).
    // While it is null, the list is empty and the total reads just the currency sign.
    val ModelcancelOrder = model.cancelOrder.collectAsState()
    // rememberSaveable keeps the chosen tab across configuration changes. The tab argument is read
    // only when no saved value exists.
    val selectedTab = rememberSaveable {
        mutableIntStateOf(tab)
    }
    // TabNames and TabKeys are parallel by index, so both lists must keep the same length and
    // order. For example, selecting index 3 shows the fourth label and loads with the key
    // "forwarding".
    val TabNames = listOf("全部","待付款","待收款","待发货","待收货","已完成")
    val TabKeys = listOf("all","payment","paid", "forwarding", "received", "completed")
    // Nothing in this file sets this flag. It changes only inside loadOrder or cancelOrder, which
    // receive the holder itself rather than its value.
    val isRefreshing = remember {
        mutableStateOf(false)
    }
    // Keyed on the index, so it loads on first composition and again on every tab change,
    // including a change restored after recreation.
    LaunchedEffect(selectedTab.intValue) {
        model.loadOrder(TabKeys[selectedTab.intValue])
    }
    // BottomCenter alignment keeps the total bar at the bottom over the list column. The column's
    // 50 bottom padding leaves room for the bar's 50 row, while the bar's 1 divider line overlaps
    // the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = adaptWidth(50f)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            TopBar(
                Title = "我的订单",
            )
            CustomTabRow(
                Titles = TabNames,
                selectedIndex = selectedTab.intValue,
                onTabSelected = {
                    selectedTab.intValue = it
                    model.loadOrder(TabKeys[selectedTab.intValue])
                }
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(adaptWidth(1f))
                    .background(Color(0xFFF8F8F8))
            )
            // The indicator state is rebuilt from isRefreshing.value on each recomposition. The
            // spinner therefore stays visible until the view model resets the holder passed in
            // onRefresh.
            SwipeRefresh(
                onRefresh = {
                    model.loadOrder(TabKeys[selectedTab.intValue], isRefreshing)
                },
                state = rememberSwipeRefreshState(isRefreshing.value)
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // When either the state or its orders list is null, no items are emitted and
                    // the refresh area is simply blank.
                    ModelcancelOrder.value?.orders?.let {
                        // Each card gets the current tab index, which ShopCard uses to hide its
                        // buttons. Cancel and remove both pass that index along with the order
                        // number to cancelOrder.
                        items(it) { order ->
                            ShopCard(order = order,
                                type = selectedTab.intValue,
                                onCancelOrder = {
                                    model.cancelOrder(order.order_no, isRefreshing, selectedTab.intValue)
                                },
                                onRemoveOrder = {
                                    model.cancelOrder(order.order_no, isRefreshing, selectedTab.intValue)
                                },
                                onRemindOrder = {
                                    model2.showSnackbar("已提醒")
                                },
                                onPayOrder = {
                                },
                                onReceive = {})
                        }
                    }
                }
            }
        }
        // Order total bar pinned to the bottom
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(51f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(adaptWidth(1f))
                    .background(Color(0xFFEEEEEE))
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(adaptWidth(50f))
                    .padding(
                        start = adaptWidth(16f),
                        end = adaptWidth(16f),
                        top = 0.dp,
                        bottom = 0.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "订单金额总和",
                    fontSize = adaptSp(16f),
                    color = Color(0xFF666666)
                )
                // A null state or total_amount falls back to an empty string, so the text shows a
                // lone "¥" rather than "null".
                Text(
                    text = "¥" + (ModelcancelOrder.value?.total_amount ?: ""),
                    color = Color(0xFFF03D2F),
                    fontWeight = FontWeight.Bold,
                    fontSize = adaptSp(18f)
                )
            }
        }
    }
}

/**
 * Draws one order: a header with the number and status, one row per goods entry, then an optional
 * button row. type is the caller's tab index; pay_status values are matched as exact strings, so
 * any text outside the listed ones gets no action.
 */
@Composable
fun ShopCard(
    order: OrderItem,
    type: Int,
    onCancelOrder: () -> Unit,
    onRemoveOrder: () -> Unit,
    onRemindOrder: () -> Unit,
    onPayOrder: () -> Unit,
    onReceive: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                start = adaptWidth(15f),
                end = adaptWidth(15f),
                top = 0.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = adaptWidth(12f),
                    bottom = adaptWidth(12f)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "单号:" + order.order_no,
                fontSize = adaptSp(14f),
                color = Color(0xFF999999)
            )
            // A null pay_status shows as blank. Null also differs from every string compared
            // below, so such an order still gets the button row on tabs other than 2.
            Text(
                text = order.pay_status ?: "",
                fontSize = adaptSp(13f),
                color = Color(0xFFD61B30),
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(1f))
                .background(Color(0xFFEEEEEE))
        )
        // Goods are laid out eagerly inside the card rather than lazily, so each card's height
        // grows with its number of goods.
        order.goods.forEach { goods ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        end = 0.dp,
                        top = adaptWidth(15f),
                        bottom = adaptWidth(15f)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null image URL is passed as an empty string. The mipmap placeholder is drawn
                // whenever the load ends in an error.
                AsyncImage(
                    model = goods.goods_image ?: "",
                    contentDescription = null,
                    modifier = Modifier
                        .size(adaptWidth(94f))
                        .clip(
                            RoundedCornerShape(adaptWidth(6f))
                        ),
                    error = painterResource(R.mipmap.iconzhanwei),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(adaptWidth(8f)))
                // weight(1f) gives the text column all width left after the 94 image and the 8
                // gap, so long names ellipsize at two lines instead of pushing past the card edge.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = goods.goods_name ?: "",
                        fontSize = adaptSp(16f),
                        color = Color(0xFF323232),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    Spacer(modifier = Modifier.height(adaptWidth(5f)))
                    Text(
                        text = goods.goods_attr ?: "",
                        fontSize = adaptSp(15f),
                        color = Color(0xFF999999),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    Spacer(modifier = Modifier.height(adaptWidth(4f)))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "商品单价: ¥" + (goods.goods_price ?: ""),
                            fontSize = adaptSp(14f),
                            color = Color(0xFF323232)
                        )
                        // Renders the quantity with a trailing x, for example a total_num of 3
                        // reads "3x".
                        Text(
                            text = "${goods.total_num}x",
                            fontSize = adaptSp(15f),
                            color = Color(0xFF999999)
                        )
                    }
                    Spacer(modifier = Modifier.height(adaptWidth(4f)))
                    Text(
                        text = "商品总价: ¥" + (goods.total_price ?: ""),
                        fontSize = adaptSp(13f),
                        color = Color(0xFF323232),
                    )
                }
            }
        }
        // The button row is skipped for tab index 2 (the "paid" key, labelled 待收款) and for any
        // order whose status is 待确认, on every tab.
        if (type!=2 && order.pay_status!="待确认") {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(adaptWidth(1f))
                    .background(Color(0xFFEEEEEE))
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(adaptWidth(50f)),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row {
                    Box(
                        modifier = Modifier
                            .size(adaptWidth(80f), adaptWidth(30f))
                            .border(
                                adaptWidth(1f),
                                Color(0xFF999999),
                                shape = RectangleShape
                            )
                            .clickable(onClick = {
                                // Unfinished orders get cancelled, finished ones removed
                                if (order.pay_status != "已完成") onCancelOrder() else onRemoveOrder()
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label uses the same test as the click handler above, so a 已完成 order
                        // reads 删除订单 and routes to onRemoveOrder, while anything else reads 取消订单
                        // and routes to onCancelOrder.
                        Text(
                            text = if (order.pay_status != "已完成") "取消订单" else "删除订单",
                            fontSize = adaptSp(13f),
                            color = Color(0xFF999999)
                        )
                    }
                    // Completed orders get only the outlined button. Every other status also gets
                    // the red button, even when no action matches its status.
                    if (order.pay_status != "已完成") {
                        Spacer(
                            modifier = Modifier.width(adaptWidth(12f))
                        )
                        Box(
                            modifier = Modifier
                                .size(adaptWidth(80f), adaptWidth(30f))
                                .background(Color(0xFFF03D2F))
                                .clip(RectangleShape)
                                .clickable(
                                    onClick = {
                                        when (order.pay_status) {
                                            "待付款" -> onPayOrder()
                                            "待发货" -> onRemindOrder()
                                            "待收货" -> onReceive()
                                        }
                                    }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // This mapping must mirror the click mapping above, status for status.
                            // For example, 待发货 shows 提醒发货 and calls onRemindOrder, which the page
                            // turns into a snackbar.
                            val buttonText = when (order.pay_status) {
                                "待付款" -> "去支付"
                                "待发货" -> "提醒发货"
                                "待收货" -> "确认收货"
                                else -> ""
                            }
                            Text(
                                text = buttonText,
                                fontSize = adaptSp(13f),
                                color = Color.White
                            )
                        }
                    }
                }
            }
        }
    }
}
