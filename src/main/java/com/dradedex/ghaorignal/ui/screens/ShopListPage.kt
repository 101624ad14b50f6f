/*
 * Renders the order list screen: a row of four status tabs filters orders fetched through
 * OrderViewModel, and ShopCard draws each order with action buttons chosen by its pay_status. The
 * selected tab index is also an index into dataTypes, so every fetch and every cancel, remove or
 * remind call passes the status string of the current tab. OrderViewModel publishes
 * shopListResponse as LiveData and the page observes it. ShopCard only raises callbacks, which the
 * page turns into view model calls, navigation or messages on the activity-scoped AppViewModel. A
 * null or empty list shows a placeholder picture instead.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.GoodsBean
import com.dradedex.ghaorignal.model.OrderItem
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

@Composable
fun ShopListPage(
    navController: NavHostController,
    defaultTab: Int = 0,
    orderViewModel: OrderViewModel = hiltViewModel()
) {
    // Passing the activity as the owner gives every screen that does the same one shared
    // AppViewModel, so messages reach a single place. The cast requires the composition's context
    // to be a ComponentActivity; any other context throws a ClassCastException.
    val appViewModel: AppViewModel = viewModel(LocalContext.current as ComponentActivity)
    // rememberSaveable keeps the chosen tab across configuration changes, so defaultTab only sets
    // the first value and is ignored after that.
    val selectedTab = rememberSaveable { mutableIntStateOf(defaultTab) }
    // The refresh flag is plain remember state, because it only drives the SwipeRefresh indicator
    // and need not survive recreation.
    val isRefreshing = remember { mutableStateOf(false) }
    // observeAsState yields null until the LiveData has emitted, so every read below goes through
    // safe calls.
    val shopListResponse = orderViewModel.shopListResponse.observeAsState()
    // The order must match the tab labels below, because a tab index selects the status string
    // here; for example, tab 2 sends "待收货".
    val dataTypes = listOf("全部", "待发货", "待收货", "待付款")
    // With Unit as the key, this loads the list once when the page enters composition, not on each
    // recomposition. Later loads come from tab taps, pull to refresh and confirmed receipt.
    LaunchedEffect(Unit) {
        orderViewModel.getShopList(dataTypes[selectedTab.intValue])
    }

    // The panel is 640 units wide through adaptWidth and fills the height, with only its top
    // corners rounded.
    Box(modifier = Modifier
        .width(adaptWidth(640f))
        .fillMaxHeight()
        .background(Color.White)
        .clip(RoundedCornerShape(topStart = adaptWidth(32f), topEnd = adaptWidth(32f)))
    ) {
        // The title, the tabs and the refreshable list stack vertically, so the list gets the
        // height left under the tabs.
        Column {
            //订单标题
            GhaoriTopTitle("订单")
            //状态标签
            GhaoriTabRow(
                selectedTabIndex = selectedTab.intValue,
                tabList = listOf(
                    "全部",
                    "待发货",
                    "待收货",
                    "待付款"
                ),
                onTabSelected = { index ->
                    selectedTab.intValue = index
                    orderViewModel.getShopList(dataTypes[selectedTab.intValue])
                }
            )
            //下拉刷新
            SwipeRefresh(
                state = rememberSwipeRefreshState(isRefreshing.value),
                onRefresh = {
                    isRefreshing.value = true
                    orderViewModel.getShopList(dataTypes[selectedTab.intValue])
                    isRefreshing.value = false
                }
            ) {
                //订单列表
                if (shopListResponse.value?.list?.isNotEmpty() == true) {
                    // The gap between cards scales with screen width against a 375dp design; for
                    // example, a 750dp-wide screen gives 5 × 750 / 375 = 10dp.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0xFFF8F8F8)),
                        verticalArrangement = Arrangement.spacedBy(
                            // 按 375dp 设计宽度缩放
                            (5f * LocalConfiguration.current.screenWidthDp / 375f).dp
                        )
                    ) {
                        // Each card gets callbacks that capture its order_id. Payment navigates to
                        // paymentPage with the first goods entry's goods_id and the order_id as
                        // query arguments.
                        shopListResponse.value?.let { response ->
                            items(response.list) { order ->
                                ShopCard(
                                    order = order,
                                    selectedTab = selectedTab.intValue,
                                    //点击取消订单
                                    onCancelOrder = {
                                        orderViewModel.cancelOrder(order.order_id,dataTypes[selectedTab.intValue]) {
                                            // The message is shown from the trailing callback
                                            // handed to cancelOrder, together with the current
                                            // tab's status string.
                                            appViewModel.showMessage("订单取消成功")
                                        }
                                    },
                                    //点击删除订单
                                    onRemoveOrder = {
                                        orderViewModel.removeOrder(order.order_id,dataTypes[selectedTab.intValue]) {
                                            // Remove follows the same pattern as cancel: order id,
                                            // current tab status, then a message in the callback.
                                            appViewModel.showMessage("订单删除成功")
                                        }
                                    },
                                    //点击催发货
                                    onRemindOrder = {
                                        orderViewModel.toRemindDeliver(
                                            orderId = order.order_id,dataTypes[selectedTab.intValue]) {
                                            // Remind takes the same tab status string as cancel
                                            // and remove, and reports through the shared
                                            // AppViewModel.
                                            appViewModel.showMessage("提醒成功")
                                        }
                                    },
                                    //点击付款
                                    onPayOrder = {
                                        navController.navigate("paymentPage?goodsId=${(order.goods[0] as GoodsBean).goods_id}&orderId=${order.order_id}")
                                    },
                                    //点击收货
                                    onReceive = {
                                        orderViewModel.receipt(order.order_id) {
                                            // receipt takes no status string, so the list for the
                                            // current tab is requested again here after the
                                            // message.
                                            appViewModel.showMessage("确认收货成功")
                                            // Reading selectedTab inside the callback uses
                                            // whichever tab is selected when receipt calls back,
                                            // not the tab at tap time.
                                            orderViewModel.getShopList(dataTypes[selectedTab.intValue])
                                        }
                                    }
                                )
                            }
                        }
                    }
                } else {
                    // The picture sits in a list, so a pull on an empty tab still refreshes it.
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // A single item holds the picture, pushed 160 units down and sized 76 by
                        // 108 through adaptWidth.
                        item {
                            //没有数据图
                            Image(
                                painter = painterResource(id = R.drawable.nodata_icon),
                                contentDescription = "no data",
                                modifier = Modifier
                                    .padding(top = adaptWidth(160f))
                                    .size(adaptWidth(76f), adaptWidth(108f))
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * 商城 购物车等店铺的订单
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShopCard(
    order: OrderItem,                //数据
    selectedTab: Int,                //当前标签
    onCancelOrder: () -> Unit,       // 取消订单回调
    onRemoveOrder: () -> Unit,       // 删除订单回调
    onRemindOrder: () -> Unit,       // 提醒发货回调
    onPayOrder: () -> Unit,          // 支付订单回调
    onReceive: () -> Unit,           // 确认收货回调
) {
    // Screen width in dp is read once here; the name, price and total columns below take fixed
    // fractions of it.
    val configuration = LocalConfiguration.current
    val width = configuration.screenWidthDp.dp
    // The card needs order.goods to hold at least one element that is a GoodsBean. An empty list
    // throws IndexOutOfBoundsException and any other type throws ClassCastException, and only this
    // first entry is ever shown.
    val goods = order.goods[0] as GoodsBean
    Column(
        Modifier
            .padding(horizontal = adaptWidth(10f))
            .padding(top = 5.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(adaptWidth(8f)))
            .background(Color.White)
    ) {
        //订单号和状态
        Row(
            Modifier
                .padding(horizontal = adaptWidth(8f), vertical = adaptWidth(6f))
                .fillMaxWidth()
                .height(adaptWidth(34f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Orders whose status is exactly "已完成" skip the order number, and the Spacer then
            // pushes the status label to the right edge alone.
            if (order.pay_status!="已完成"){
                Text("订单号：${order.order_no}", fontSize = adaptSp(10f))
            }
            //已完成隐藏订单号
            Spacer(modifier = Modifier.weight(1f))
            // byType receives the status and a lambda that gets a label and two colours, and the
            // lambda's StatusText becomes the label's text. When byType returns null, the "未知"
            // text in black on white is shown.
            Text(
                byType<StatusInfo>(order.pay_status) { label, textColor, bgColor ->
                    // 返回值必须修改成等于 StatusText 的返回值
                    StatusText(label = label, textColor = textColor, bgColor = bgColor)
                } ?: StatusText("未知", Color.Black, Color(0xFFFFFFFF)),
                fontSize = adaptSp(14f)
            )
        }
        //分割线
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = adaptWidth(8f)),
            color = Color(0xFFD6D5D5)
        )
        //商品的数量和价格
        Row(
            Modifier
                .padding(horizontal = adaptWidth(8f), vertical = adaptWidth(6f))
                .fillMaxWidth()
                .height(adaptWidth(66f)), verticalAlignment = Alignment.CenterVertically
        ) {
            // The first goods image is stretched by FillBounds into a 54-unit square, so images
            // that are not square are distorted rather than cropped.
            AsyncImage(
                model = (order.goods[0] as GoodsBean).goods_image,
                contentDescription = "Image URL",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .size(adaptWidth(54f))
                    .clip(RoundedCornerShape(adaptWidth(5f)))
            )
            // weight(1f) gives the details column all the row width left after the image and its
            // 10-unit start padding.
            Column(
                Modifier
                    .padding(start = adaptWidth(10f))
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
            ) {
                // The top line puts the name on the left and the unit price on the right, spread
                // apart by SpaceBetween.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(adaptWidth(14f)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name and attribute are joined with "，", and a null or empty goods_attr
                    // is dropped. For example, name "Tea" with attr "" shows "Tea", and with attr
                    // "Large" shows "Tea，Large". The text is cut with an ellipsis at 44% of screen
                    // width, which is 176dp on a 400dp screen.
                    Row {
                        //商品信息
                        Text(
                            listOfNotNull(goods.goods_name, goods.goods_attr?.ifEmpty { null }).joinToString("，"), fontSize = adaptSp(10f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier.widthIn(max = width * 0.44f)
                        )
                    }
                    //单价
                    Text("￥${goods.goods_price}", fontSize = adaptSp(12f),
                        maxLines = 1,
                        modifier = Modifier.width(width * 0.18f),
                        textAlign = TextAlign.End
                    )
                }
                Spacer(modifier = Modifier.height(adaptWidth(3f)))
                // The second line shows the quantity on the left and that line's total_price on
                // the right.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(adaptWidth(12f)),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // total_num and total_price come from the same first goods entry as the name,
                    // not from the whole order.
                    Text("数量x${goods.total_num}", fontSize = adaptSp(10f))
                    Text("￥${goods.total_price}", fontSize = adaptSp(10f))
                }
                Spacer(modifier = Modifier.height(adaptWidth(8f)))
            }
        }
        //总计
        Row(
            Modifier
                .padding(horizontal = adaptWidth(8f))
                .fillMaxWidth()
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spacer pushes the "总计：" label and the amount to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // The label column is 17% and the amount column 24% of screen width; on a 400dp screen
            // that is 68dp and 96dp, both right-aligned.
            Text(
                "总计：", fontSize = adaptSp(12f),
                maxLines = 1,
                modifier = Modifier.width(width * 0.17f),
                textAlign = TextAlign.End
            )
            // pay_price is the order-level amount, shown bold in HanaPrimary; it is separate from
            // the per-line total_price above.
            Text(
                "￥${order.pay_price}", color = HanaPrimary, fontWeight = FontWeight.Bold, fontSize = adaptSp(12f),
                maxLines = 1,
                modifier = Modifier.width(width * 0.24f).padding(start = adaptWidth(5f)),
                textAlign = TextAlign.End
            )
        }
        //商品状态
        Row(
            Modifier
                .padding(horizontal = adaptWidth(8f))
                .fillMaxWidth()
                .height(adaptWidth(28f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spacer pushes both buttons to the right end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The left button cancels a 待付款 order and removes a 已完成 or 已取消 one; other statuses
            // have none. When byType yields null, the 未知 fallback is used instead.
            if (order.pay_status in listOf("待付款", "已完成", "已取消")) Text(
                byType<StatusInfo>(order.pay_status) { label, textColor, bgColor ->
                    // 返回值必须修改成等于 StatusText 的返回值
                    StatusText(
                        if (order.pay_status == "待付款") "取消订单" else "删除订单", Color.Black, bgColor
                    )
                } ?: StatusText("未知", Color.Black, Color(0xFFF0F1F4)),
                modifier = Modifier
                    .clickable {
                            // 待付款可取消，已完成、已取消可删除
                            if (order.pay_status == "待付款") {
                                onCancelOrder()
                            } else {
                                onRemoveOrder()
                            }
                        }
                    .width(adaptWidth(80f))
                    .height(adaptWidth(22f))
                    .clip(shape = RoundedCornerShape(adaptWidth(16f)))
                    .background(Color(0xFFF0F1F4))
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .wrapContentHeight(Alignment.CenterVertically),
                fontSize = adaptSp(14f),
            )
            // This 12-unit gap is always present, even when the left button is absent.
            Spacer(Modifier.width(adaptWidth(12f)))
            // The right button is always drawn. For "待发货", "待付款" and "待收货" it shows an action
            // label, and for any other status it shows the label from byType. Its click only acts
            // on those three statuses.
            Text(
                byType<StatusInfo>(order.pay_status) { label, textColor, bgColor ->
                    // 返回值必须修改成等于 StatusText 的返回值
                    StatusText(
                        when (order.pay_status) { "待发货" -> "提醒发货"; "待付款" -> "去付款"; "待收货" -> "确认收货"; else -> label },
                        Color(0xFFFFFFFF), HanaPrimary
                    )
                } ?: StatusText("未知", Color.Black, Color(0xFFFFFFFF)),
                fontSize = adaptSp(10f),
                modifier = Modifier
                    .clickable {
                            // The when has no else branch, so a tap on a status such as "已完成" or
                            // "已取消" does nothing.
                            when (order.pay_status) {
                                "待发货" -> onRemindOrder()
                                "待付款" -> onPayOrder()
                                "待收货" -> onReceive()
                            }
                        }
                    .width(adaptWidth(100f))
                    .height(adaptWidth(22f))
                    .clip(shape = RoundedCornerShape(adaptWidth(16f)))
                    .background(HanaPrimary)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .wrapContentHeight(Alignment.CenterVertically)
            )
        }
    }
}
