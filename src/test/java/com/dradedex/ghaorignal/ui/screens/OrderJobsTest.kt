/*
 * Exercises the order screens: shop orders, points orders, buy and sell trade orders, shipment
 * tracking, reports and payment vouchers. Most tests first build server state through data(),
 * which calls the API and asserts a code of 1, then navigate to a route with a query such as
 * defaultTab or tabPosition and press buttons by their text. Outcomes are confirmed by polling the
 * server's lists (shopStatus, pointsStatus, tradeOrders) inside waitUntil, because the UI's change
 * and the server's change can arrive at different times. Where an action leaves nothing visible,
 * jobs.serverLog captures the server's log during a block so the request's result can be matched.
 * jobs.answered wraps steps that trigger a list reload, so the next tab switch does not race the
 * reply.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import android.net.Uri
import android.provider.MediaStore

/** The order jobs, each reached through the route its caller navigates to. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The helper is created from the rule, so its server and navigation act on this test's
     * activity.
     */
    private val jobs = FinanceZoneJobs(rule)

    /**
     * Stops the helper's server after every test.
     */
    @After
    fun stop() = jobs.server.stop()

    /** A call to the stand-in that it accepts; the reply's data. */
    private fun data(path: String, token: String, vararg params: Pair<String, Any>): JsonObject =
        jobs.call(path, token, *params).also { assertEquals(it.toString(), 1, it["code"].asInt) }["data"].asJsonObject

    /**
     * Buys one unit of goods 102 without a SKU as order type "1", a shop order; the returned data
     * holds order_id and order_sn, and the list cards show the order_sn.
     */
    private fun shopOrder(token: String): JsonObject =
        data("order/buyNow", token, "goods_id" to 102, "goods_sku_id" to "0", "goods_num" to 1, "order_type" to "1")

    /**
     * Scans the 全部 list for the order and returns its pay_status; null means the order is no
     * longer listed, which is how deletion is detected.
     */
    private fun shopStatus(token: String, orderId: String): String? =
        data("order/getShopList", token, "dataType" to "全部")["list"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["order_id"].asString == orderId }?.get("pay_status")?.asString

    @Test
    fun shopOrderIsCancelled() {
        val token = jobs.signIn()
        val order = shopOrder(token)
        jobs.go("shopList")
        jobs.waitForText("订单号：" + order["order_sn"].asString)
        jobs.click("取消订单")
        // Cancellation is confirmed on the server, since the card's text alone does not show the
        // stored status.
        rule.waitUntil(10_000) { shopStatus(token, order["order_id"].asString) == "已取消" }
    }

    @Test
    fun pullToRefreshShowsANewOrder() {
        val token = jobs.signIn()
        // a pull on the empty list refreshes it too
        jobs.answered("order/getShopList") { jobs.go("shopList") }
        val first = shopOrder(token)
        // A downward swipe on the scrollable list triggers pull-to-refresh; the first order,
        // created after the empty load, can only appear through it.
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        jobs.waitForText("订单号：" + first["order_sn"].asString)
        // A second order checks that refreshing also works when the list already has a card.
        val second = shopOrder(token)
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        jobs.waitForText("订单号：" + second["order_sn"].asString)
    }

    @Test
    fun shopOrderTabsRemindReceiveDeleteAndPay() {
        val token = jobs.signIn()
        // pay_type 9 pays the first order through the API; the second stays unpaid so that 去付款 has
        // one target later.
        val paid = shopOrder(token)["order_id"].asString
        data("order/toPay", token, "order_id" to paid, "pay_type" to 9)
        val unpaid = shopOrder(token)["order_id"].asString
        // defaultTab=1 opens the 待发货 tab directly.
        jobs.go("shopList?defaultTab=1")
        // the 待发货 tab lists the paid order only
        jobs.waitForText("提醒发货")
        rule.onAllNodesWithText("去付款").assertCountEquals(0)
        jobs.click("提醒发货")
        // Reminding delivery moves the paid order to 待收货 on the server.
        rule.waitUntil(10_000) { shopStatus(token, paid) == "待收货" }
        // each action reloads the tab: its answer comes before another tab is chosen
        jobs.waitForNoText("提醒发货")
        jobs.click("待收货")
        jobs.click("确认收货")
        rule.waitUntil(10_000) { shopStatus(token, paid) == "已完成" }
        jobs.waitForNoText("确认收货")
        jobs.click("全部")
        jobs.click("删除订单")
        // A null status means the deleted order has left the server's list.
        rule.waitUntil(10_000) { shopStatus(token, paid) == null }
        // Only the unpaid order still offers 去付款, so the click is unambiguous and the payment
        // route must carry its id.
        jobs.click("去付款")
        jobs.waitForRoute("paymentPage")
        assertEquals(unpaid, jobs.nav.currentBackStackEntry?.arguments?.getString("orderId"))
    }

    @Test
    fun shopOrderCardShowsItsGoodsAndTotal() {
        val token = jobs.signIn()
        // SKU 12_21 at 168.00 times two units gives the 336.00 checked below.
        data("order/buyNow", token, "goods_id" to 101, "goods_sku_id" to "12_21", "goods_num" to 2, "order_type" to "1")
        jobs.go("shopList")
        jobs.waitForText("高山绿茶礼盒，规格:500g 包装:简装")
        rule.onAllNodesWithText("￥168.00").assertCountEquals(1)
        rule.onAllNodesWithText("数量x2").assertCountEquals(1)
        rule.onAllNodesWithText("￥336.00").assertCountEquals(2) // the line and 总计
    }

    @Test
    fun receiptMovesTheCardOutOfAwaitingReceipt() {
        val token = jobs.signIn()
        val order = shopOrder(token)
        data("order/toPay", token, "order_id" to order["order_id"].asString, "pay_type" to 9)
        // The reminder ships the paid order, so it sits on the 待收货 tab that defaultTab=2 opens.
        data("order/toRemindDeliver", token, "order_id" to order["order_id"].asString)
        jobs.go("shopList?defaultTab=2")
        jobs.click("确认收货")
        rule.waitUntil(10_000) { shopStatus(token, order["order_id"].asString) == "已完成" }
        // After receipt the tab reloads and the card's order number is gone.
        jobs.waitForNoText("订单号：" + order["order_sn"].asString)
    }

    @Test
    fun sellerConfirmsAPaidOrder() {
        val buyer = jobs.tokenOf("13800000001")
        // 李四's seeded listing in the pick-up market, grabbed and paid by 张三 with a voucher
        val listing = data("loot/getCategoryGoodsList1", "", "specialarea_id" to 1)["list"].asJsonArray[0].asJsonObject["order_id"].asString
        val bought = data("order/toAddOrder", buyer, "order_id" to listing)["order_id"].asString
        data("order/toPay", buyer, "order_id" to bought, "pay_type" to 1, "payment_voucher" to "v.png")
        jobs.signIn("13800000002")
        jobs.go("orderList?title=卖单信息&tabPosition=2")
        jobs.click("确认收款")
        // The buyer's order-type-2 list shows the bought order as 库存 once the seller has confirmed
        // payment.
        rule.waitUntil(10_000) { tradeOrders(buyer, "2").single { it["order_id"].asString == bought }["pay_status"].asString == "库存" }
        jobs.waitForToast("收款成功")
    }

    /**
     * Order type "4" is a points order; its order_id is also the text the points list shows, which
     * is why tests wait on it directly.
     */
    private fun pointsOrder(token: String): String =
        data("order/buyNow", token, "goods_id" to 102, "goods_sku_id" to "0", "goods_num" to 1, "order_type" to "4")["order_id"].asString

    /**
     * pageSize 100 keeps every test order on one page of the reply, so lookups do not miss one on
     * a later page.
     */
    private fun pointsStatus(token: String, orderId: String): String? =
        data("api/member.order/getMyPointsOrder", token, "type" to "all", "page" to 1, "pageSize" to 100)["newList"].asJsonArray
            .map { it.asJsonObject }.firstOrNull { it["order_id"].asString == orderId }?.get("pay_status")?.asString

    @Test
    fun pointsOrderIsCancelled() {
        val token = jobs.signIn()
        val order = pointsOrder(token)
        jobs.go("pointsOrders?isBuyer=true")
        jobs.waitForText(order)
        jobs.click("取消订单")
        rule.waitUntil(10_000) { pointsStatus(token, order) == "已取消" }
    }

    @Test
    fun pullOnAnEmptyPointsOrderListShowsANewOrder() {
        val token = jobs.signIn()
        jobs.answered("api/member.order/getMyPointsOrder") { jobs.go("pointsOrders?isBuyer=true") }
        val order = pointsOrder(token)
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        jobs.waitForText(order)
    }

    @Test
    fun pointsOrdersLoadMoreTabsLogisticsReceiptAndPay() {
        val token = jobs.signIn()
        val shipped = pointsOrder(token)
        // Paying with points and then reminding delivery makes this the only shipped order.
        data("pay/pointsPayment", token, "trade_no" to shipped)
        data("order/toRemindDeliver", token, "order_id" to shipped)
        // Ten newer unpaid orders fill the first page, so the shipped one, the oldest, is only
        // reached after 加载更多.
        val unpaid = (1..10).map { pointsOrder(token) }
        jobs.go("pointsOrders?isBuyer=true")
        jobs.waitForText(unpaid.last())
        // ten a page: the oldest order comes with the next page
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("加载更多"))
        jobs.click("加载更多")
        jobs.scrollUntilShown(rule.onNode(hasScrollAction()), shipped)
        jobs.click("待收货")
        // only the shipped order is left on the tab
        rule.waitUntil(10_000) { jobs.count("查看物流") == 1 }
        jobs.waitForText(shipped)
        jobs.click("查看物流")
        jobs.waitForRoute("express")
        assertEquals(shipped, jobs.nav.currentBackStackEntry?.arguments?.getString("orderId"))
        // Pops the express page so the list is shown again for 确认收货.
        rule.runOnUiThread { jobs.nav.popBackStack() }
        jobs.click("确认收货")
        rule.waitUntil(10_000) { pointsStatus(token, shipped) == "已完成" }
        // the tab reloads without the received order before another tab is chosen
        jobs.waitForNoText(shipped)
        jobs.click("待付款")
        jobs.click("去付款")
        jobs.waitForRoute("paymentPage")
        // Points orders open the payment page with productType "3".
        assertEquals("3", jobs.nav.currentBackStackEntry?.arguments?.getString("productType"))
    }

    @Test
    fun cancellingAfterLoadMoreListsEachOrderOnce() {
        val token = jobs.signIn()
        // Eleven orders span two pages of ten.
        val orders = (1..11).map { pointsOrder(token) }
        jobs.go("pointsOrders?isBuyer=true")
        jobs.waitForText(orders.last())
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("加载更多"))
        jobs.click("加载更多")
        jobs.scrollUntilShown(rule.onNode(hasScrollAction()), orders.first())
        // back at the newest order, cancel it: the list reloads from its first page
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(orders.last()))
        jobs.click("取消订单")
        rule.waitUntil(10_000) { pointsStatus(token, orders.last()) == "已取消" }
        jobs.waitForText("已取消")
        // Exactly one node with the cancelled order's id: a reload that kept the earlier pages and
        // added page one again would show it twice.
        rule.onAllNodesWithText(orders.last()).assertCountEquals(1)
    }

    @Test
    fun shipmentIsTrackedAndItsNumberCopied() {
        val token = jobs.signIn()
        val order = shopOrder(token)["order_id"].asString
        data("order/toPay", token, "order_id" to order, "pay_type" to 9)
        // The reminder's reply carries the express number that the tracking page must show.
        val expressNo = data("order/toRemindDeliver", token, "order_id" to order)["express_no"].asString
        jobs.go("express?orderId=$order")
        jobs.waitForText("快递单号：$expressNo")
        // The tracking page also shows the recipient's name and phone.
        jobs.waitForText("张三 13800000001")
        jobs.click("复制")
        // Robolectric's clipboard keeps the copied text, so the copy can be read back.
        val clipboard = jobs.app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        assertEquals(expressNo, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun orderIsReportedWithTheChosenReason() {
        val token = jobs.signIn()
        val order = shopOrder(token)
        jobs.go("orderReport?orderId=${order["order_id"].asString}")
        jobs.waitForText("订单编号:" + order["order_sn"].asString)
        jobs.click("支付金额不符")
        // The report itself leaves no visible trace, so the server's log is captured while it is
        // submitted and must name the order, member 2 as the reporter, and the chosen reason.
        val log = jobs.serverLog {
            jobs.click("提交")
            jobs.waitForRoute("home")
        }
        assertTrue(log, log.contains("report on order ${order["order_sn"].asString} by member 2: 支付金额不符"))
    }

    @Test
    fun refusedReportKeepsThePage() {
        // someone else's order: the server refuses and the page stays
        val order = shopOrder(jobs.tokenOf("13800000002"))["order_id"].asString
        jobs.signIn()
        jobs.go("orderReport?orderId=$order")
        jobs.serverLog { log ->
            jobs.click("提交")
            // Waits for the server's refusal line (code 0, 订单不存在) instead of a UI change, since
            // the page is expected to stay.
            rule.waitUntil(10_000) { log.toString().contains("order/toOrderReport -> 0 订单不存在") }
        }
        // Lets any pending navigation settle before the route is checked.
        rule.waitForIdle()
        assertTrue(jobs.nav.currentDestination!!.route!!.startsWith("orderReport"))
    }

    @Test
    fun voucherIsViewedAndSavedToTheGallery() {
        val token = jobs.signIn()
        val order = pointsOrder(token)
        // The voucher is served from the test server's static path, so the image loader can fetch
        // real bytes to save.
        val voucher = jobs.server.baseUrl() + "static/voucher-1.png"
        data("order/toPay", token, "order_id" to order, "pay_type" to 1, "payment_voucher" to voucher)
        jobs.go("pointsOrders?isBuyer=true")
        jobs.click("查看支付凭证")
        jobs.waitForText("点击图片保存")
        assertEquals(voucher, jobs.nav.currentBackStackEntry?.arguments?.getString("imgUrl"))
        val saved = java.io.ByteArrayOutputStream()
        val resolver = jobs.app.contentResolver
        // The MediaStore insert is mapped to the URI ending in 1, and that URI's output goes into
        // saved, which lets the written bytes be measured.
        Shadows.shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)
        jobs.click("点击图片保存")
        // the save runs through Coil, which posts to the main looper: let it run while waiting
        jobs.waitForToast("已保存到图片目录")
        // Exactly one insert must occur, filed under DCIM/Camera, and some bytes must have been
        // written.
        val row = Shadows.shadowOf(resolver).insertStatements.single().contentValues
        assertEquals("DCIM/Camera", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(saved.size() > 0)
    }

    @Test
    fun withoutAnImageThereIsNothingToSave() {
        jobs.signIn()
        // An empty imgUrl leaves the page with no image, so saving must be refused with a toast.
        jobs.go("voucher?imgUrl=&title=查看收款码")
        jobs.waitForText("暂无收款码图片")
        jobs.click("点击图片保存")
        jobs.waitForToast("暂无可保存图片")
    }

    /**
     * Trade orders of one type: "2" holds the buy side's stock and grabbed orders, "3" the
     * listings put up for sale.
     */
    private fun tradeOrders(token: String, orderType: String): List<JsonObject> =
        data("order/getList", token, "dataType" to "全部", "orderType" to orderType)["list"].asJsonArray.map { it.asJsonObject }

    /** 张三's seeded stock order (3 units of 陈年普洱茶饼). */
    private fun stock(token: String) = tradeOrders(token, "2").single { it["pay_status"].asString == "库存" }

    /** Ticks a dialog's agreement box: the clickable image beside 同意协议. */
    private fun agree() = rule.onNode(
        hasClickAction() and hasAnySibling(hasText("同意协议")) and !hasSetTextAction() and !hasText("", substring = true)
    ).performClick()

    @Test
    fun goodsArePickedUpFromStock() {
        val token = jobs.signIn()
        val stock = stock(token)["order_id"].asString
        jobs.go("orderList?title=买单信息&tabPosition=2")
        jobs.click("提货")
        // Picks up one of the three units in stock.
        rule.onNode(hasSetTextAction()).performTextInput("1")
        agree()
        jobs.click("确定")
        // A new pick-up order of one unit awaits review, and the stock order drops from 3 to 2.
        rule.waitUntil(10_000) { tradeOrders(token, "2").any { it["pay_status"].asString == "提货待审核" && it["goods_num"].asInt == 1 } }
        assertEquals(2, tradeOrders(token, "2").single { it["order_id"].asString == stock }["goods_num"].asInt)
    }

    @Test
    fun buyOrdersRecycleResaleVoucherReportAndPay() {
        val token = jobs.signIn()
        val stock = stock(token)["order_id"].asString
        jobs.go("orderList?title=买单信息&tabPosition=2")
        // resale: the dialog's count goes on to the resale page
        jobs.click("转售")
        // The count 2 typed here must arrive at the resale page as its num argument.
        rule.onNode(hasSetTextAction()).performTextInput("2")
        // refused until the agreement is ticked
        jobs.click("确定")
        jobs.waitForToast("请同意协议")
        agree()
        jobs.click("确定")
        jobs.waitForRoute("resalePage")
        assertEquals("2", jobs.nav.currentBackStackEntry?.arguments?.getString("num"))
        assertEquals(stock, jobs.nav.currentBackStackEntry?.arguments?.getString("orderId"))
        rule.runOnUiThread { jobs.nav.popBackStack() }
        // recycle at the experience discount: the platform buys the stock back
        jobs.click("回收")
        // The typed discount is 0.9 for the recycle.
        rule.onNode(hasSetTextAction()).performTextInput("0.9")
        agree()
        // the tab reloads after the recycle, and the page again on each return to it: each answer
        // comes before another tab is chosen
        jobs.answered("order/getList") { jobs.click("同意并确认") }
        // The platform buying the stock back marks the stock order 已完成.
        rule.waitUntil(10_000) { tradeOrders(token, "2").single { it["order_id"].asString == stock }["pay_status"].asString == "已完成" }
        // a grabbed listing waits for payment: report it, pay it; once paid its voucher shows
        val listing = data("loot/getCategoryGoodsList1", "", "specialarea_id" to 1)["list"].asJsonArray[0].asJsonObject["order_id"].asString
        // Grabbing a listing makes a buy order awaiting payment, which is what 待付款 and 举报 act on.
        val bought = data("order/toAddOrder", token, "order_id" to listing)["order_id"].asString
        jobs.click("待付款")
        jobs.click("举报")
        jobs.waitForRoute("orderReport")
        assertEquals(bought, jobs.nav.currentBackStackEntry?.arguments?.getString("orderId"))
        // Returning to the list reloads it; answered waits for that reply before the next tab is
        // chosen.
        jobs.answered("order/getList") { rule.runOnUiThread { jobs.nav.popBackStack() } }
        jobs.click("去付款")
        jobs.waitForRoute("paymentPage")
        assertEquals(bought, jobs.nav.currentBackStackEntry?.arguments?.getString("orderId"))
        assertTrue(jobs.nav.currentBackStackEntry!!.arguments!!.getBoolean("isBuyOrder"))
        jobs.answered("order/getList") { rule.runOnUiThread { jobs.nav.popBackStack() } }
        // Payment goes through the API, so 已付款 lists the order with a voucher whose URL the
        // voucher route must carry.
        data("order/toPay", token, "order_id" to bought, "pay_type" to 1, "payment_voucher" to "v.png")
        jobs.click("已付款")
        jobs.click("查看支付凭证")
        jobs.waitForRoute("voucher")
        assertEquals("v.png", jobs.nav.currentBackStackEntry?.arguments?.getString("imgUrl"))
    }

    @Test
    fun listingsAreMergedAndCollected() {
        val token = jobs.signIn()
        val stock = stock(token)["order_id"].asString
        // Each round bills the service charge for one unit and pays it from the balance, leaving
        // two listings of one unit each.
        repeat(2) {
            val bill = data("order/toServiceCharge", token, "order_id" to stock, "num" to 1)
            data("pay/balancePay", token, "grounding_id" to bill["grounding_id"].asString, "trade_no" to bill["order_sn"].asString, "type" to "0")
        }
        jobs.go("orderList?title=卖单信息")
        jobs.click("合并")
        // Merging with nothing selected is refused with a toast.
        jobs.waitForToast("请选择订单")
        jobs.click("全选")
        jobs.click("合并")
        // After 全选 and 合并 the two listings become one of 1 + 1 = 2 units.
        rule.waitUntil(10_000) { tradeOrders(token, "3").map { it["goods_num"].asInt } == listOf(2) }
        jobs.click("挂售收购")
        // 挂售收购 sells the merged listing, which then reads 已售出.
        rule.waitUntil(10_000) { tradeOrders(token, "3").single()["pay_status"].asString == "已售出" }
    }

    private fun balance(token: String) = data("member/getMemberDetails", token)["balance"].asString

    @Test
    fun resaleIsConfirmedByThePaymentPasswordAndItsChargePaid() {
        val token = jobs.signIn()
        val stock = stock(token)["order_id"].asString
        jobs.go("resalePage?num=1&orderId=$stock")
        // The fee is fetched from the server so the test waits for the same amount the page shows.
        val fee = data("order/getServiceCharge", token, "order_id" to stock, "num" to 1)["e_price"].asString
        jobs.waitForText("￥$fee")
        jobs.click("确认")
        rule.onNode(hasSetTextAction()).performTextInput("123456")
        jobs.click("确定")
        // verification, listing and balance payment chain their callbacks through the main looper
        jobs.waitForRoute("home")
        assertTrue(tradeOrders(token, "3").single()["pay_status"].asString == "已上架")
        // One listing 已上架, and the stock drops from 3 to 2 for the one unit listed.
        assertEquals(2, stock(token)["goods_num"].asInt)
    }

    @Test
    fun wrongPaymentPasswordMakesNoListing() {
        val token = jobs.signIn()
        val stock = stock(token)["order_id"].asString
        jobs.go("resalePage?num=1&orderId=$stock")
        // the page's own load comes first, or it may clear the dialog's digits
        jobs.waitForText("￥" + data("order/getServiceCharge", token, "order_id" to stock, "num" to 1)["e_price"].asString)
        jobs.click("确认")
        // Waits for the password dialog's field before typing into it.
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("654321")
        jobs.serverLog { log ->
            jobs.click("确定")
            // The server's log shows the password check returning code 0.
            rule.waitUntil(10_000) { log.toString().contains("member/verificationPayPassword -> 0") }
        }
        rule.waitForIdle()
        assertTrue(jobs.nav.currentDestination!!.route!!.startsWith("resalePage"))
        // No order-type-3 listing exists, so nothing was put up after the refusal.
        assertTrue(tradeOrders(token, "3").isEmpty())
    }
}
