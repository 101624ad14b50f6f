/*
 * Shows points orders as a tabbed, pull-to-refresh list backed by OrderViewModel, with isBuyer
 * passed on every load. The selected tab and the page number are the keys of the load effect, so
 * changing either one asks the view model for that status and page. The cancel and receipt
 * callbacks reset to page one and reload the current tab. PointsOrderCard draws each order and
 * picks its buttons from the order's pay status; its callbacks either call the view model or
 * navigate to the voucher, payment or express routes, and Tag draws the status text.
 */
package com.dradedex.ghaorignal.ui.screens

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.R
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.dradedex.ghaorignal.model.PointsOrderItem
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.components.ScreenAdapt
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.toAdaptSp
import com.dradedex.ghaorignal.ui.components.toAdaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

@Composable
fun PointsOrdersPage(
    navController: NavHostController,
    isBuyer: Boolean = true,
    orderViewModel: OrderViewModel
) {
    // Sent with every load, and also the threshold that decides whether the load-more row appears.
    val pageSize = 10
    // An index into tabs. rememberSaveable keeps it across recreation, while page and isRefreshing
    // use remember and start again at 1 and false.
    var selected by rememberSaveable { mutableIntStateOf(0) }
    // Each pair is (label, status sent to loadPointsOrders). Only the first tab sends a status
    // that differs from its label, "all". The other three are the same pay_status strings that
    // PointsOrderCard compares against.
    val tabs = listOf("全部" to "all","待付款" to "待付款","待收货" to "待收货","已完成" to "已完成")
    var page by remember { mutableIntStateOf(1) }
    var isRefreshing by remember { mutableStateOf(false) }

    // Restarts whenever selected or page changes. Tapping the tab that is already selected while
    // on page 1 changes neither key, so it triggers no new load.
    LaunchedEffect(selected, page) {
        val status = tabs[selected].second
        orderViewModel.loadPointsOrders(isBuyer, status, page, pageSize)
    }

    // Read through delegation, so the page redraws with whatever list the view model currently
    // exposes; nothing here filters or merges it.
    val list by orderViewModel.pointsOrders
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            tabs.forEachIndexed { index, tab ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            // Switching tabs always goes back to page 1. For example, leaving tab
                            // 2 at page 3 for tab 1 loads tab 1, page 1.
                            selected = index
                            page = 1
                        }
                        .padding(adaptWidth(12f)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(tab.first, color = if (selected == index) Color(0xFF333333) else Color(0xFF999999))
                }
            }
        }

        // The refresh callback resets page to 1 and calls loadPointsOrders for the current tab
        // with the same arguments the effect uses.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing),
            onRefresh = {
                isRefreshing = true
                page = 1
                val status = tabs[selected].second
                orderViewModel.loadPointsOrders(isBuyer, status, page, pageSize)
                isRefreshing = false
            },
            modifier = Modifier.weight(1f)
        ) {
            if (list.isEmpty()) {
                // Even when empty, the content is a LazyColumn whose single item fills the parent.
                // That keeps a scrollable child under SwipeRefresh to pull on and centres the
                // image in the whole area.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item {
                        Box(modifier = Modifier.fillParentMaxSize(), contentAlignment = Alignment.Center) {
                            // Empty-state illustration
                            Image(
                                painter = painterResource(2131492920),
                                contentDescription = null,
                                modifier = Modifier.size(adaptWidth(76f), adaptWidth(108f))
                            )
                        }
                    }
                }
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Cards are built by index over the current list; each card's callbacks
                    // capture that row's item.
                    items(list.size) { idx ->
                        val item = list[idx]
                        // The voucher route turns a null voucher into an empty string and runs it
                        // through Uri.encode, so characters such as & or ? stay inside one query
                        // value. The pay route takes goods_id from the first goods entry, and this
                        // prints as null when goods is null or empty.
                        PointsOrderCard(
                            item = item,
                            onCancelOrder = {
                                orderViewModel.cancelPointsOrder(item.order_id) {
                                    // After cancelling, the current tab is reloaded from its first
                                    // page so the card reflects its new status.
                                    page = 1
                                    // selected is read when the callback runs rather than when the
                                    // card was built. If the user switches tabs before the cancel
                                    // completes, the newer tab is reloaded.
                                    val status = tabs[selected].second
                                    orderViewModel.loadPointsOrders(isBuyer, status, page, pageSize)
                                }
                            },
                            onCheckPayment = {
                                val voucher = item.payment_voucher ?: ""
                                navController.navigate("voucher?imgUrl=${Uri.encode(voucher)}&title=查看支付凭证")
                            },
                            onPay = {
                                val goodsId = item.goods?.firstOrNull()?.goods_id
                                val orderId = item.order_id
                                navController.navigate("paymentPage?goodsId=$goodsId&orderId=$orderId&productType=3")
                            },
                            onReceive = {
                                orderViewModel.receipt(item.order_id) {
                                    // After confirming receipt, the current tab is reloaded
                                    // from its first page, as after a cancel.
                                    page = 1
                                    // Same reload as after a cancel: the current tab is read at
                                    // callback time and fetched from page 1.
                                    val status = tabs[selected].second
                                    orderViewModel.loadPointsOrders(isBuyer, status, page, pageSize)
                                }
                            },
                            onCheckLogistics = { navController.navigate("express?orderId=${item.order_id}") }
                        )
                        // A light grey bar, 5 adapted units tall, that separates consecutive
                        // cards.
                        Spacer(Modifier.fillMaxWidth().height(ScreenAdapt.w(5f)).background(Color(0xFFF5F5F5)))
                    }
                    // Shown only when the list holds at least pageSize items, so 10 items shows it
                    // and 7 hides it. Tapping it increments page, which restarts the effect with
                    // the next page number.
                    if (list.size >= pageSize) {
                        item {
                            Spacer(Modifier.height(adaptWidth(16f)))
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                                Text(
                                    text = "加载更多",
                                    modifier = Modifier.clickable { page++ }.padding(adaptWidth(12f)),
                                    color = Color(0xFF999999)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun PointsOrderCard(
    item: PointsOrderItem,
    onCancelOrder: () -> Unit,
    onCheckPayment: () -> Unit,
    onPay: () -> Unit,
    onReceive: () -> Unit,
    onCheckLogistics: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(adaptWidth(12f))) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the order id take all free width, which pushes the status Tag to the
            // right end of the row.
            Text(text = "${item.order_id}", modifier = Modifier.weight(1f), color = Color(0xFF333333))
            // No isBuyer is passed, so Tag uses its default of true and the status is always drawn
            // in orange here.
            Tag(text = "${item.pay_status}")
        }
        Spacer(Modifier.height(adaptWidth(8f)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This weighted row absorbs the leftover width, so the buttons after it sit packed at
            // the right edge.
            Row(modifier = Modifier.weight(1f)) {
                Text(
                    text = "查看物流",
                    modifier = Modifier.clickable { onCheckLogistics() }.padding(adaptWidth(6f)),
                    color = Color(0xFF999999)
                )
                Text(
                    text = "查看支付凭证",
                    modifier = Modifier.clickable { onCheckPayment() }.padding(adaptWidth(6f)),
                    color = Color(0xFF999999)
                )
            }
            // Unpaid orders can be cancelled; otherwise the payment voucher is shown
            OutlinedButton(onClick = {
                if (item.pay_status != "待付款") {
                    onCheckPayment()
                } else {
                    onCancelOrder()
                }
            }) {
                // Per status: 待付款 shows 取消订单 and cancels. Every other status, including 待收货 and
                // 已完成, shows 查看支付凭证 and opens the voucher.
                Text(if (item.pay_status == "待付款") "取消订单" else "查看支付凭证")
            }
            // The second button exists only for the two actionable statuses. An order in 已完成, or
            // in any other status, shows just the outlined voucher button.
            if (item.pay_status == "待收货" || item.pay_status == "待付款") {
                Spacer(Modifier.size(adaptWidth(8f)))
                Button(onClick = {
                    if ("待收货" == item.pay_status) {
                        onReceive()
                    } else if ("待付款" == item.pay_status) {
                        onPay()
                    }
                }) {
                    // The outer guard allows only two statuses here, so the 去付款 label is reached
                    // only for 待付款.
                    Text(if ("待收货" == item.pay_status) "确认收货" else "去付款")
                }
            }
        }
    }
}

@Composable
fun Tag(text: String, isBuyer: Boolean = true) {
    // The colour depends only on isBuyer: orange when it is true and blue when it is false. The
    // text is shown as given.
    Text(
        text = text,
        color = if (isBuyer) Color(0xFFFF6600) else Color(0xFF3377FF)
    )
}
