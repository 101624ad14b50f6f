/*
 * Drives the order confirmation screen. submitOrderPageEffect picks which preview request to send.
 * submitOrderPageContent and submitOrderPageBottomBar both render from one shared
 * State<BuyNowResponse?>, and both show nothing price-related until it is non-null. orderPrice
 * formats the payable amount for both of them, so the bar's total and the 实付款 row always match.
 * The bar's button sends the matching submit call, then replaces this screen with the shop list or
 * the payment page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.BuyNowResponse
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

// SubmitOrderPage's load, body and bottom bar. isCart "1" is an order of the cart's selected lines
// (order/toCartOrder), otherwise a buy-now order of one product (order/buyNow) whose goodsType is
// 1 确认购买, 4 立即兑换 or 5 (exchange gold), as SpecConfirmAction and SubmitCartOrderAction pass them.

/** Loads the order preview: the default address, the lines and the totals. */
fun submitOrderPageEffect(isCart: String, model: ProductViewModel, goodsSkuId: String, goodsId: String, goodsNum: String, goodsType: String) {
    // Only the exact string "1" counts as a cart order, and values such as "" or "0" take the
    // buy-now path. The cart preview sends just the sku and goods ids, without quantity or type.
    if (isCart == "1") {
        model.cartOrderDetail(goodsSkuId, goodsId)
    } else {
        model.buyNowDetail(goodsSkuId, goodsId, goodsNum, goodsType)
    }
}

/** A points (4) or exchange-gold (5) order is priced in score; the others in money. */
private fun orderPrice(response: BuyNowResponse, goodsType: String) = when (goodsType) {
    "4" -> response.order_pay_score_price + "积分"
    "5" -> response.order_pay_score_price + "兑换金"
    else -> "¥" + response.order_pay_price
}

/** The total and 确认订单: submits the order, then a buy-now order goes on to its payment. */
@Composable
fun submitOrderPageBottomBar(isCart: String, model: ProductViewModel, goodsSkuId: String, goodsId: String, goodsNum: String, goodsType: String, navController: NavHostController, state: State<BuyNowResponse?>) {
    // Lays out the total on the left and the confirm button pushed to the right by a weighted
    // spacer.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = adaptWidth(16f), vertical = adaptWidth(8f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("合计：", fontSize = adaptSp(14f), color = Color(0xff323232))
        // The total is blank until the preview arrives. For example, goodsType "4" with
        // order_pay_score_price "100" shows "100积分", and goodsType "1" with order_pay_price
        // "59.00" shows "¥59.00".
        Text(state.value?.let { orderPrice(it, goodsType) } ?: "", fontSize = adaptSp(16f), color = Color(0xffd61b30), fontWeight = FontWeight.Bold)
        Spacer(Modifier.weight(1f))
        Button(
            onClick = {
                if (isCart == "1") {
                    // On success this screen is popped before the shop list opens on tab 0, so
                    // going back from the list skips the confirmation.
                    model.submitCartOrder(goodsSkuId, goodsId) {
                        navController.popBackStack()
                        navController.navigate("shopList?defaultTab=0")
                    }
                } else {
                    // The callback's second argument is ignored. Type "1" opens payment without
                    // productType, and any other type adds productType=3. For example, goodsId 12
                    // and orderId 88 with type 4 give
                    // "paymentPage?goodsId=12&orderId=88&productType=3".
                    model.submitOrder(goodsId, goodsNum, goodsSkuId, goodsType) { orderId, _ ->
                        navController.popBackStack()
                        navController.navigate(
                            if (goodsType == "1") "paymentPage?goodsId=$goodsId&orderId=$orderId"
                            else "paymentPage?goodsId=$goodsId&orderId=$orderId&productType=3"
                        )
                    }
                }
            },
            shape = RoundedCornerShape(adaptWidth(20f)),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xffd61b30)),
            content = SubmitOrderPageLambda1
        )
    }
}

/** The address (or the way to add one), the order's lines and its price summary. */
@Composable
fun submitOrderPageContent(state: State<BuyNowResponse?>, navController: NavHostController, goodsType: String, padding: PaddingValues = PaddingValues()) {
    // The state is read once, so the address, the lines and the summary all come from the same
    // response.
    val response = state.value
    LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
        // The top bar is a list item, so it scrolls away with the content.
        item { TopBar(title = "确认订单", onBack = { navController.popBackStack() }) }
        item {
            // The whole card opens the address list, whether or not an address is already set.
            val address = response?.address
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(adaptWidth(12f))
                    .background(Color.White, RoundedCornerShape(adaptWidth(8f)))
                    .clickable { navController.navigate("addressList") }
                    .padding(adaptWidth(12f))
            ) {
                if (address == null) {
                    Text("请添加收货地址", fontSize = adaptSp(15f), color = Color(0xff323232))
                } else {
                    Text("${address.name}  ${address.phone}", fontSize = adaptSp(15f), color = Color(0xff323232), fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(adaptWidth(4f)))
                    Text(address.detail, fontSize = adaptSp(13f), color = Color(0xff666666))
                }
            }
        }
        // No lines appear before the response arrives. A product without images passes an empty
        // image path, and a null name becomes an empty string.
        items(response?.goods_list.orEmpty()) { goods ->
            OrderItem(goods.image.firstOrNull()?.file_path ?: "", goods.goods_name ?: "", goods.goods_sku.goods_attr, "¥" + goods.goods_price, goods.total_num)
        }
        // The summary appears only once a response exists.
        if (response != null) {
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = adaptWidth(12f))
                        .background(Color.White)
                        .padding(adaptWidth(12f)),
                    verticalArrangement = Arrangement.spacedBy(adaptWidth(8f))
                ) {
                    SummaryRow("商品数量", response.order_total_num)
                    // Types 4 and 5 show the score total, and every other type shows the money
                    // total prefixed with ¥.
                    SummaryRow("商品总价", if (goodsType == "4" || goodsType == "5") response.order_total_score_price else "¥" + response.order_total_price)
                    SummaryRow("实付款", orderPrice(response, goodsType))
                }
            }
        }
    }
}

/**
 * Like ResaleRow, it puts the label at the left and the value at the right of one full-width line.
 */
@Composable
private fun SummaryRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, fontSize = adaptSp(14f), color = Color(0xff666666))
        Text(value, fontSize = adaptSp(14f), color = Color(0xff323232))
    }
}
