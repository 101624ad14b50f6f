/*
 * Builds a tabbed, pull-to-refresh order list backed by OrderViewModel. The selected tab and a
 * page offset are the keys of a LaunchedEffect that calls getOrderList. The list state the view
 * model exposes is collected and drawn as groups of cards. Each card chooses its buttons from the
 * order's pay_status. handleBorderClick and handlePayOrConfirm turn a tap into one of the
 * navigation lambdas the page builds for that item. The tab table, the effect's dispatch, the
 * refresh dispatch and the footer all assume the same page size of 10.
 */
package com.dradedex.ghaorignal.ui.screens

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

/**
 * Order list for points orders or pending-confirmation orders, chosen by isPointsOrder. The flag
 * also sets the title and is passed to every fetch and detail route. Kept beside PointsOrdersPage,
 * which the pointsOrders route calls; the ordercancel/, paymentinformation/ and paymentpage/
 * routes it opens are not registered in this app.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PointsOrPendingOrdersPage(
    navController: NavHostController,
    isPointsOrder: Boolean,
    model: OrderViewModel =viewModel()
){

    // Each pair is a tab label and the order_by key sent to the view model. Tab indexes drive
    // selectedTab, so reordering changes which key each index fetches. "all" has no
    // branch of its own below, so it fetches without order_by.
    val tabs =listOf(
        "全部"  to  "all" ,
        "待付款"   to  "payment",
        "待确认"   to  "paid",
        "待发货"   to  "forwarding",
        "待收货"   to  "received",
        "已完成"   to  "completed"
    )

    // Starts on index 1, the payment tab, and survives configuration changes. loadedTab uses plain
    // remember and goes back to 0 then.
    var selectedTab = rememberSaveable{ mutableIntStateOf(1) }
    // Zero-based page offset: every fetch asks for page loadedTab + 1. Together with selectedTab
    // it is a key of the loading effect, so changing either one fetches again.
    var loadedTab = remember { mutableIntStateOf(0) }

    // remember keeps the same flow object across recompositions. collectAsState turns it into
    // State whose data.list feeds the cards and whose data.total feeds the footer.
    val orderState = remember { model.orderList }.collectAsState()

    // Runs on first composition, which fetches page 1 of the payment tab because selectedTab
    // starts at 1 and loadedTab at 0. It runs again, cancelling the previous run, whenever either
    // key changes.
    LaunchedEffect(selectedTab.intValue,loadedTab.intValue){
           // Dispatches on the order_by key of the selected tab rather than its index. The else
           // branch is reached only by "all", the one key with no branch of its own.
           when(tabs[selectedTab.intValue].second){
               "payment" -> {
                   // page_index is loadedTab + 1, so the first load asks for page 1 with 10 rows.
                   // This 10 has to match the 10 used by the footer check below.
                   model.getOrderList(page_limit = 10, page_index = loadedTab.intValue+1,order_by ="payment",SellIntegralOrder = isPointsOrder)
               }
               "paid" -> {
                   // The paid, forwarding, received and completed branches make the same call as
                   // payment, with only order_by changed.
                   model.getOrderList(page_limit = 10, page_index = loadedTab.intValue+1,order_by ="paid",SellIntegralOrder = isPointsOrder)
               }
               "forwarding" -> {
                   model.getOrderList(page_limit = 10, page_index = loadedTab.intValue+1,order_by ="forwarding",SellIntegralOrder = isPointsOrder)
               }
               "received" -> {
                   model.getOrderList(page_limit = 10, page_index = loadedTab.intValue+1,order_by ="received",SellIntegralOrder = isPointsOrder)
               }
               "completed" -> {
                   model.getOrderList(page_limit = 10, page_index = loadedTab.intValue+1,order_by ="completed",SellIntegralOrder = isPointsOrder)
               }
               else -> {
                   // Omitting order_by leaves it at getOrderList's default value.
                   model.getOrderList(page_limit = 10, page_index = loadedTab.intValue+1,SellIntegralOrder = isPointsOrder)
               }
           }
    }



    // The swipe indicator is drawn from this value. onRefresh hands the state itself to
    // getOrderList, and nothing in this composable writes it, so the spinner shows whatever that
    // call sets.
    var isRefreshing  = remember{ mutableStateOf(false) }

    // Stacks the top bar, tab row, divider and refreshable list. The system-bar insets are applied
    // as padding so none of it sits under the status or navigation bar.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .padding(WindowInsets.systemBars.asPaddingValues())
    ) {
        TopBar(title = if (isPointsOrder) "积分订单" else "待确认订单")
        // Each of the six tabs gets weight 1f, so each takes a sixth of the row. Only the label
        // colour marks the selected tab.
        Row(modifier = Modifier.fillMaxWidth()) {
            tabs.forEachIndexed { index, tab ->
                // 标签容器：平分宽度 + 点击逻辑
                Box(modifier = Modifier
                    .weight(1f)  // 关键：标签平分总宽度
                    .clickable {

                        // Resets loadedTab so the tapped tab fetches from page 1. Tapping the same
                        // tab again changes neither key, so nothing is refetched.
                        loadedTab.intValue = 0
                        // Both writes happen in one click handler, so the effect sees them
                        // together at the next recomposition and restarts once, not once for each
                        // key.
                        selectedTab.intValue = index
                    }
                    .padding(vertical = 13f.toAdaptWidth()), // 上下边距
                    contentAlignment = Alignment.Center // 标签内容居中
                ) {
                    // 标签文字
                    Text(
                        text = tab.first,
                        color = if (selectedTab.intValue == index) Color(0xfff03d2f) else Color(
                            0xff323232
                        ),
                        fontSize = 14f.toAdaptSp()
                    )

                }
            }
        }
        // A divider 1 unit tall on a 375-wide design, computed inline: on a 750dp-wide screen it
        // is 1 × 750 / 375 = 2dp.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height((1f * LocalConfiguration.current.screenWidthDp / 375f).dp) // 按 375 设计宽度换算
            .background(Color(0xfffbfbfb)))

        // onRefresh repeats the effect's dispatch and also passes isRefreshing. It asks for page
        // loadedTab + 1, which is page 1 whenever loadedTab is 0.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing.value),
            onRefresh = {
                when(tabs[selectedTab.intValue].second){
                    "payment" -> {
                        // As in the effect, the branches below differ only in order_by. The else
                        // branch, reached only by "all", sends none.
                        model.getOrderList(refreshing = isRefreshing,page_limit = 10, page_index = loadedTab.intValue+1,order_by ="payment",SellIntegralOrder = isPointsOrder)
                    }
                    "paid" -> {
                        model.getOrderList(refreshing = isRefreshing,page_limit = 10, page_index = loadedTab.intValue+1,order_by ="paid",SellIntegralOrder = isPointsOrder)
                    }
                    "forwarding" -> {
                        model.getOrderList(refreshing = isRefreshing,page_limit = 10, page_index = loadedTab.intValue+1,order_by ="forwarding",SellIntegralOrder = isPointsOrder)
                    }
                    "received" -> {
                        model.getOrderList(refreshing = isRefreshing,page_limit = 10, page_index = loadedTab.intValue+1,order_by ="received",SellIntegralOrder = isPointsOrder)
                    }
                    "completed" -> {
                        model.getOrderList(refreshing = isRefreshing,page_limit = 10, page_index = loadedTab.intValue+1,order_by ="completed",SellIntegralOrder = isPointsOrder)
                    }
                    else -> {
                        model.getOrderList(refreshing = isRefreshing,page_limit = 10, page_index = loadedTab.intValue+1,SellIntegralOrder = isPointsOrder)
                    }
                }

            }
        ){
            // Groups rows by the order_id of their first goods entry, and rows whose goods is null
            // go under "". groupBy keeps groups in first-seen order. For example, rows with order
            // ids 5, 7, 5 give the groups 5 → [first, third] and 7 → [second].
            val groupedOrderList = orderState.value.data.list.groupBy { it.goods?.get(0)?.order_id ?: "" }
            // All groups and the footer share one LazyColumn, so the sticky headers and the footer
            // scroll together with the cards.
            LazyColumn {
                // Each group gets a grey gap header followed by one card per row.
                groupedOrderList?.forEach { (id, items) ->
                    stickyHeader {
                        // A 10-unit band in the page's grey. As a stickyHeader it stays pinned at
                        // the top while its group scrolls under it, which is why the page opts
                        // into ExperimentalFoundationApi.
                        Box(modifier = Modifier.fillMaxWidth().height(10f.toAdaptWidth()).background(Color(0xffeff1f5)))
                    }
                    // Each card receives lambdas that close over its own item, so a tap always
                    // navigates with that row's id, order number and price.
                    itemsIndexed(items) { index, item ->
                        PointsOrPendingOrderCard(
                            item = item,
                            onCancelOrder = {
                                if(item.pay_status == "待付款"){
                                    // Only an unpaid order opens the cancel route. It carries the
                                    // id, the order number and the flag written out as "true" or
                                    // "false". Every other status falls through to payment
                                    // information.
                                    navController.navigate(
                                        "ordercancel/${item.id}/${item.order_no}/${"${isPointsOrder}"}"
                                    )
                                }else{
                                    // The payment-information route carries only the id and the
                                    // flag.
                                    navController.navigate(
                                        "paymentinformation/${item.id}/${"${isPointsOrder}"}"
                                    )
                                }
                            },
                            onPayInfo = {
                                navController.navigate(
                                    "paymentinformation/${item.id}/${"${isPointsOrder}"}"
                                )
                            },
                            onConfirmReceipt = {
                                if(item.pay_status == "已完成"){
                                    // The 已完成, 待发货 and other branches all open the same
                                    // payment-information route, so the status does not change
                                    // where this lambda leads.
                                    navController.navigate(
                                        "paymentinformation/${item.id}/${"${isPointsOrder}"}"
                                    )
                                }else if(item.pay_status == "待发货"){
                                    navController.navigate(
                                        "paymentinformation/${item.id}/${"${isPointsOrder}"}"
                                    )
                                } else{
                                    navController.navigate(
                                        "paymentinformation/${item.id}/${"${isPointsOrder}"}"
                                    )
                                }
                            },
                            onPay ={
                                if(item.pay_status == "待付款"){
                                    // The pay route carries the order number and
                                    // total_score_price. For any status other than 待付款 this lambda
                                    // does nothing.
                                    navController.navigate(
                                        "paymentpage/${item.order_no}/${item.total_score_price}"
                                    )
                                }
                            },
                            onViewLogistics = {
                                if(item.logistics_order_code != "")
                                    ToastUtils.showToast(item.logistics_order_code)
                                else
                                    ToastUtils.showToast("暂无物流信息")
                            }
                        )
                    }
                }
                // The footer appears only when the server reports more than one page of 10. With a
                // total of 8 there is no footer at all.
                if(orderState.value.data.total > 10){
                    // An empty loaded list also hides the footer, even if total is above 10.
                    if(orderState.value.data.list.isNotEmpty()){
                        item {
                            // A single centred row 23 units tall holds one line of status text.
                            Row(modifier = Modifier.fillMaxWidth().height(23f.toAdaptWidth()), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center){
                                // Compares the number of rows loaded with the total.
                                if(orderState.value.data.list.size < orderState.value.data.total){
                                    // Shown while fewer rows are loaded than the total. For
                                    // example, with a total of 25 and 10 rows loaded this text
                                    // appears, and once all 25 are in the other text replaces it.
                                    Text("层主正在用力拼搏中...",color = Color(0xff202132), fontSize = 12f.toAdaptSp(), maxLines = 1)
                                }else{
                                    Text("已经滑到底了～", color=Color(0xff202132),fontSize = 12f.toAdaptSp(), maxLines = 1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A small filled label. The default hightLightColor = true gives the red used for 买家, and false
 * gives the orange used for 卖家.
 */
@Composable
fun BuyerSellerTag(text: String,
        hightLightColor: Boolean = true) {
    // The background is applied before the padding, so the colour fills the padding around the
    // text too.
    Box(
        modifier = Modifier
            .background(if(hightLightColor) Color(0xffdf3951) else Color(0xffe56c35))
            .padding(horizontal = 2f.toAdaptWidth(),
                     vertical = 1f.toAdaptWidth()),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 15f.toAdaptSp()
        )
    }
}


/**
 * Lays one order out as a header row (number and status), a divider, the first goods' image and
 * details with the seller and buyer, a divider, and a right-aligned action row. The callbacks run
 * only from taps in that last row, and pay_status decides which buttons exist.
 */
@Composable
fun PointsOrPendingOrderCard(
    item: PointsOrderItem,
    onCancelOrder: () -> Unit,
    onPayInfo: () -> Unit,
    onConfirmReceipt: () -> Unit,
    onPay: () -> Unit,
    onViewLogistics: () -> Unit,
){

    Column(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(horizontal = 13f.toAdaptWidth()) // 13px 自适应
    ) {
        // A row 41 units tall; SpaceBetween puts the order number at the left and the status at
        // the right.
        Row(modifier = Modifier.fillMaxWidth().height(41f.toAdaptWidth()),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "订单编号:" + item.order_no,
                color = Color(0xff999999),
                fontSize = 13f.toAdaptSp()
            )
            // A null status shows as an empty string.
            Text(
                text = item.pay_status ?: "",
                color = Color(0xffd61b30),
                fontSize = 13f.toAdaptSp()
            )
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(1f.toAdaptWidth()).background(Color(0xfff5f5f5)))
        Row(modifier = Modifier.fillMaxWidth().padding(vertical=16f.toAdaptWidth())) {
            // Only the first goods entry's image is shown, at 94 units square with 6-unit rounded
            // corners. The logo drawable is the placeholder while the image loads.
            AsyncImage(
                model = item.goods?.firstOrNull()?.goods_image,//图片地址（支持网络/本地）
                contentDescription = null,
                modifier = Modifier
                    .size(94f.toAdaptWidth()) // 94px 自适应
                    .clip(RoundedCornerShape(6f.toAdaptWidth())) // 6px 圆角自适应
                    .background(Color(0xffeeeeee)),

                placeholder = painterResource(R.drawable.logo),
            )

            Spacer(modifier = Modifier.width(10f.toAdaptWidth()))

            // weight(1f) gives the details whatever width the image and spacer leave, which is
            // what lets the goods name ellipsize instead of pushing the row wider.
            Column(modifier = Modifier
                .weight(1f)) {
                // A long name is cut to one line ending in an ellipsis.
                Text(text = item.goods?.firstOrNull()?.goods_name ?: "",
                    color = Color(0xff323232),
                    fontSize = 13f.toAdaptSp(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(7f.toAdaptWidth()))
                // Price at the left, quantity at the right.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween){
                    // Shows total_score_price as sent, with 积分 appended.
                    Text(
                        text = item.total_score_price + "积分",
                        color = Color(0xff323232),
                        fontSize = 14f.toAdaptSp()
                    )
                    // The quantity shown is the first goods entry's total_num.
                    Text(text = "×" + item.goods?.firstOrNull()?.total_num,
                        color = Color(0xff999999),
                        fontSize = 15f.toAdaptSp())
                }
                Spacer(modifier = Modifier.height(5f.toAdaptWidth()))
                Row(){
                    // The seller row comes first and uses the orange tag.
                    BuyerSellerTag("卖家", hightLightColor = false)
                    Spacer(modifier = Modifier.width(10f.toAdaptWidth()))
                    // Shown as name(phone), for example 张三(13800000000).
                    Text(
                        text = item.sell_member.name + "(" + item.sell_member.phone + ")",
                        color = Color(0xff323232),
                        fontSize = 15f.toAdaptSp()
                    )
                }
                Spacer(modifier = Modifier.height(5f.toAdaptWidth()))
                Row(){
                    // The buyer row uses the default red tag.
                    BuyerSellerTag("买家")
                    Spacer(modifier = Modifier.width(10f.toAdaptWidth()))
                    Text(
                        text =   item.member.name + "(" + item.member.phone + ")",
                        color = Color(0xff323232),
                        fontSize = 15f.toAdaptSp()
                    )
                }
            }
        }

        // The second divider separates the details from the action buttons.
        Spacer(modifier = Modifier.fillMaxWidth().height(1f.toAdaptWidth()).background(Color(0xfff5f5f5)))
        // A row 50 units tall; Arrangement.End pushes the buttons to the right edge.
        Row(modifier = Modifier.fillMaxWidth().height(50f.toAdaptWidth()),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically) {
            Row() {
                // 待收货 gets two outlined buttons, 查看物流 and 支付信息, which call their lambdas directly.
                // Every other status gets one outlined button, whose label and action both depend
                // on the status.
                if(item.pay_status == "待收货"){
                    Row(modifier = Modifier){
                        // The outlined buttons are 80 × 30 units with a 1-unit grey border and
                        // square corners.
                        Box( modifier = Modifier
                            .size(
                                width = 80f.toAdaptWidth(), // 80px 自适应
                                height = 30f.toAdaptWidth() // 30px 自适应
                            ).border(1f.toAdaptWidth(), Color(0xff999999), RectangleShape)
                            .clickable { onViewLogistics() },
                            contentAlignment = Alignment.Center // 文字垂直水平居中
                        ){
                            Text(text = "查看物流", color = Color(0xff999999), fontSize = 13f.toAdaptSp())
                        }
                        Spacer(modifier = Modifier.width(10f.toAdaptWidth()))
                        Box( modifier = Modifier
                            .size(
                                width = 80f.toAdaptWidth(), // 80px 自适应
                                height = 30f.toAdaptWidth() // 30px 自适应
                            ).border(1f.toAdaptWidth(), Color(0xff999999), RectangleShape)
                            .clickable { onPayInfo() },
                            contentAlignment = Alignment.Center // 文字垂直水平居中
                        ){
                            Text(text = "支付信息", color = Color(0xff999999), fontSize = 13f.toAdaptSp())
                        }
                    }
                }else{
                    // A tap goes through handleBorderClick, which follows the same status table as
                    // the label below.
                    Box( modifier = Modifier
                        .size(
                            width = 80f.toAdaptWidth(), // 80px 自适应
                            height = 30f.toAdaptWidth() // 30px 自适应
                        ).border(1f.toAdaptWidth(), Color(0xff999999), RectangleShape)
                        .clickable { handleBorderClick(item, onPayInfo, onCancelOrder) },
                        contentAlignment = Alignment.Center // 文字垂直水平居中
                    ){
                        // For a status outside these four, the box is drawn empty, and
                        // handleBorderClick ignores the tap too.
                        when (item.pay_status) {
                            "待付款" -> Text(text = "取消订单", color = Color(0xff999999), fontSize = 13f.toAdaptSp())
                            "待发货","待确认", "已完成" -> Text(text = "支付信息", color = Color(0xff999999), fontSize = 13f.toAdaptSp())
                            else -> {}
                        }
                    }
                }
                // The filled red button appears only for 待付款 (去支付) and 待收货 (确认收货), after a 10-unit
                // gap.
                if(item.pay_status == "待付款" || item.pay_status == "待收货"){
                    Spacer(modifier = Modifier.width(10f.toAdaptWidth()))
                    // A tap goes through handlePayOrConfirm, which matches the label chosen below.
                    Box( modifier = Modifier
                        .size(
                            width = 80f.toAdaptWidth(), // 80px 自适应
                            height = 30f.toAdaptWidth() // 30px 自适应
                        ) .background(Color(0xfff03d2f))
                        .clip(RectangleShape)
                        .clickable { handlePayOrConfirm(item, onPay, onConfirmReceipt) },
                        contentAlignment = Alignment.Center // 文字垂直水平居中
                    ){
                        Text(text = when(item.pay_status){
                            "待付款" ->"去支付"
                            "待收货" ->"确认收货"
                            else -> ""
                        }, color = Color.White, fontSize = 13f.toAdaptSp())
                    }
                }

            }
        }
    }
}


/**
 * Mirrors the outlined button's label table: 待付款 cancels, and 待发货, 待确认 and 已完成 open payment
 * information. Any change to a label there needs the same change here, or the text and the action
 * will disagree.
 */
private fun handleBorderClick(
    item: PointsOrderItem,
    onPayInfo: () -> Unit,
    onCancelOrder: () -> Unit
) {
    when (item.pay_status) {
        "待付款" -> onCancelOrder()
        "待发货", "待确认", "已完成" -> onPayInfo()
        else -> {} // 其他状态不处理
    }

}
/**
 * Mirrors the filled button's labels: 待付款 pays and 待收货 confirms receipt. The card shows this
 * button only for those two statuses, so the else branch catches nothing the card sends.
 */
private fun handlePayOrConfirm(
    item: PointsOrderItem,
    onPay: () -> Unit,
    onConfirmReceipt: () -> Unit
) {
    when (item.pay_status) {
        "待付款" -> onPay()
        "待收货" -> onConfirmReceipt()
        else -> {} // 其他状态不处理
    }

}
