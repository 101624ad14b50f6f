/*
 * Renders one order as a rounded white card with three rows: a header with the order number and
 * status, a goods row with image, name, quantity and price, and a row of action buttons chosen by
 * title and pay_status. Navigation buttons build their actions from navController and the order.
 * The stock and listing actions wrap callbacks supplied by the caller. OrderCardButton draws every
 * action as a rounded pill.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.model.OrderItem
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

/**
 * One buy order (买单信息) or listing (卖单信息): number, status, goods, price and the actions its
 * status allows. In merge mode a tick box picks the listing.
 */
@Composable
fun OrderCard(
    navController: NavHostController,
    title: String,
    order: OrderItem,
    selectedTabIndex: Int,
    onDiscount: () -> Unit,
    onPickGoods: () -> Unit,
    onResale: () -> Unit,
    onConsignmentCollection: () -> Unit,
    onReceipt: () -> Unit,
    isMergeMode: Boolean,
    isSelected: Boolean,
    onSelectionChange: (Boolean) -> Unit
) {
    // The outer padding comes before clip and background, so it spaces cards apart; the inner
    // padding comes after them and insets the content. Swapping the two would colour the gap
    // between cards.
    Column(
        Modifier
            .padding(horizontal = adaptWidth(10f), vertical = adaptWidth(5f))
            .fillMaxWidth()
            .clip(RoundedCornerShape(adaptWidth(8f)))
            .background(Color.White)
            .padding(adaptWidth(10f))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (isMergeMode) {
                // OrderCardToggleLambda receives the current isSelected. The tick shown always
                // follows isSelected from the caller, so nothing changes on screen unless the
                // caller stores the new choice.
                Row(Modifier.clickable(onClick = OrderCardToggleLambda(onSelectionChange, isSelected))) {
                    CircleCheckbox(checked = isSelected)
                }
                Spacer(Modifier.width(adaptWidth(8f)))
            }
            // weight(1f) lets the order number take the free width, which pushes the status to the
            // right edge.
            Text("订单号：${order.order_no}", fontSize = adaptSp(12f), color = Color(0xFF323232), modifier = Modifier.weight(1f))
            // A null status shows blank here. In the button rows below it matches no branch, so
            // the card shows no buttons.
            Text(order.pay_status ?: "", fontSize = adaptSp(13f), color = HanaPrimary)
        }
        Row(Modifier.padding(vertical = adaptWidth(8f)), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = order.image,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(adaptWidth(54f)).clip(RoundedCornerShape(adaptWidth(5f)))
            )
            Column(Modifier.padding(start = adaptWidth(10f)).weight(1f)) {
                Text(order.goods_name, fontSize = adaptSp(13f), color = Color(0xFF323232), maxLines = 1)
                Text("数量x${order.goods_num}", fontSize = adaptSp(11f), color = Color(0xFF999999))
            }
            // A null price still prints the ￥ sign, with nothing after it.
            Text("￥${order.pay_price ?: ""}", fontSize = adaptSp(13f), color = HanaPrimary)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Any title other than 买单信息 is treated as the listing side.
            if (title == "买单信息") {
                // A status not listed in these branches leaves the button row empty.
                when (order.pay_status) {
                    "待付款" -> {
                        OrderCardButton("举报", OrderCardReportAction(navController, order))
                        OrderCardButton("去付款", OrderCardPaymentNavigation(navController, order), primary = true)
                    }
                    "已付款" -> OrderCardButton("查看支付凭证", OrderCardVoucherAction(navController, order))
                    "库存" -> {
                        OrderCardButton("回收", OrderCardRecycleAction(onDiscount))
                        OrderCardButton("提货", OrderCardPickUpGoodsAction(onPickGoods))
                        OrderCardButton("转售", OrderCardResaleGoodsAction(onResale), primary = true)
                    }
                }
            } else {
                when (order.pay_status) {
                    "已上架" -> OrderCardButton("挂售收购", OrderCardConfirmAction(onConsignmentCollection), primary = true)
                    "待收款", "待确认" -> {
                        OrderCardButton("举报", OrderCardReportAction(navController, order))
                        OrderCardButton("查看支付凭证", OrderCardVoucherAltAction(navController, order))
                        // 待收款 and 待确认 share 举报 and the voucher button; only 待确认 adds 确认收款, which
                        // passes onReceipt straight through.
                        if (order.pay_status == "待确认") OrderCardButton("确认收款", onReceipt, primary = true)
                    }
                }
            }
        }
    }
}

/**
 * Modifier order matters here. The start padding lies outside the pill, and clip and background
 * shape it. clickable covers only the pill, and the last padding sets the label's inner spacing.
 */
@Composable
private fun OrderCardButton(label: String, onClick: () -> Unit, primary: Boolean = false) {
    Text(
        label,
        modifier = Modifier
            .padding(start = adaptWidth(8f))
            .clip(RoundedCornerShape(adaptWidth(14f)))
            .background(if (primary) HanaPrimary else Color(0xFFF0F1F4))
            .clickable(onClick = onClick)
            .padding(horizontal = adaptWidth(12f), vertical = adaptWidth(4f)),
        color = if (primary) Color.White else Color(0xFF323232),
        fontSize = adaptSp(12f)
    )
}
