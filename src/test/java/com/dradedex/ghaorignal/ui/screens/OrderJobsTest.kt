package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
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
import com.dradedex.ghaorignal.MyApplication
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowToast
import shop.ShopServer
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import com.dradedex.ghaorignal.R
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The order jobs (C1–C7), each reached through the route its caller navigates to. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val server = ShopServer.start(0).also {
        app.getSharedPreferences("base_urls", Context.MODE_PRIVATE).edit().putString("selected", it.baseUrl()).commit()
    }

    @After
    fun stop() = server.stop()

    /** Calls the stand-in server as a client would (form POST, or GET), and returns its envelope. */
    private fun call(path: String, token: String = "", get: Boolean = false, vararg params: Pair<String, Any>): JsonObject {
        val form = params.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v.toString(), "UTF-8") }
        val c = URL(server.baseUrl() + path + if (get) "?$form" else "").openConnection() as HttpURLConnection
        c.setRequestProperty("token", token)
        if (!get) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        return c.inputStream.use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject }
    }

    private fun data(path: String, token: String, vararg params: Pair<String, Any>): JsonObject =
        call(path, token, false, *params).also { assertEquals(it.toString(), 1, it["code"].asInt) }["data"].asJsonObject

    private fun login(phone: String) = data("member/login", "", "phone" to phone, "password" to "123456")["token"].asString

    /** The activity's nav controller, as its onHome callback holds it. */
    private val navController: NavHostController
        get() {
            val onHome = ViewModelProvider(rule.activity)[AppViewModel::class.java].global.onHome!!
            return onHome.javaClass.declaredFields.map { it.isAccessible = true; it.get(onHome) }
                .filterIsInstance<NavHostController>().single()
        }

    /** Logged in with the token, navigates to a route as the app's callers do. */
    private fun open(route: String, token: String) {
        runBlocking {
            app.preferenceManager.setPrivacyAgreed()
            app.preferenceManager.saveToken(token)
        }
        rule.runOnUiThread { navController.navigate(route) }
    }

    private fun waitForText(text: String) = try {
        rule.waitUntil(10_000) { idleMain(); rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        rule.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().forEach { println("TREE " + it.config + " " + it.children.map { c -> c.config }) }
        println("TREE " + rule.onAllNodes(androidx.compose.ui.test.hasText("", substring = true)).fetchSemanticsNodes().map { it.config })
        throw e
    }

    private fun waitForNoText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** Clicks the first node showing [text], trying again while a reload replaces the nodes. */
    private fun click(text: String) {
        waitForText(text)
        rule.waitUntil(10_000) { idleMain(); runCatching { rule.onAllNodesWithText(text).onFirst().performClick() }.isSuccess }
    }

    private fun shopOrder(token: String): JsonObject =
        data("order/buyNow", token, "goods_id" to 102, "goods_sku_id" to "0", "goods_num" to 1, "order_type" to "1")

    private fun shopStatus(token: String, orderId: String): String? =
        data("order/getShopList", token, "dataType" to "全部")["list"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["order_id"].asString == orderId }?.get("pay_status")?.asString

    @Test
    fun c1ShopOrderIsCancelled() {
        val token = login("13800000001")
        val order = shopOrder(token)
        open("shopList", token)
        waitForText("订单号：" + order["order_sn"].asString)
        click("取消订单")
        rule.waitUntil(10_000) { shopStatus(token, order["order_id"].asString) == "已取消" }
    }

    @Test
    fun c1PullToRefreshShowsANewOrder() {
        val token = login("13800000001")
        val first = shopOrder(token)
        open("shopList", token)
        waitForText("订单号：" + first["order_sn"].asString)
        val second = shopOrder(token)
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        rule.waitUntil(10_000) { idleMain(); rule.onAllNodesWithText("订单号：" + second["order_sn"].asString).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun c1ShopOrderTabsRemindReceiveDeleteAndPay() {
        val token = login("13800000001")
        val paid = shopOrder(token)["order_id"].asString
        data("order/toPay", token, "order_id" to paid, "pay_type" to 9)
        val unpaid = shopOrder(token)["order_id"].asString
        open("shopList?defaultTab=1", token)
        // the 待发货 tab lists the paid order only
        waitForText("提醒发货")
        rule.onAllNodesWithText("去付款").assertCountEquals(0)
        click("提醒发货")
        rule.waitUntil(10_000) { shopStatus(token, paid) == "待收货" }
        click("待收货")
        click("确认收货")
        rule.waitUntil(10_000) { shopStatus(token, paid) == "已完成" }
        click("全部")
        click("删除订单")
        rule.waitUntil(10_000) { shopStatus(token, paid) == null }
        click("去付款")
        rule.waitUntil(10_000) { navController.currentBackStackEntry?.destination?.route?.startsWith("paymentPage") == true }
        assertEquals(unpaid, navController.currentBackStackEntry?.arguments?.getString("orderId"))
    }

    @Test
    fun c1ShopOrderCardShowsItsGoodsAndTotal() {
        val token = login("13800000001")
        data("order/buyNow", token, "goods_id" to 101, "goods_sku_id" to "12_21", "goods_num" to 2, "order_type" to "1")
        open("shopList", token)
        waitForText("高山绿茶礼盒，规格:500g 包装:简装")
        rule.onAllNodesWithText("￥168.00").assertCountEquals(1)
        rule.onAllNodesWithText("数量x2").assertCountEquals(1)
        rule.onAllNodesWithText("￥336.00").assertCountEquals(2) // the line and 总计
    }

    @Test
    fun c1ReceiptMovesTheCardOutOfAwaitingReceipt() {
        val token = login("13800000001")
        val order = shopOrder(token)
        data("order/toPay", token, "order_id" to order["order_id"].asString, "pay_type" to 9)
        data("order/toRemindDeliver", token, "order_id" to order["order_id"].asString)
        open("shopList?defaultTab=2", token)
        click("确认收货")
        rule.waitUntil(10_000) { shopStatus(token, order["order_id"].asString) == "已完成" }
        waitForNoText("订单号：" + order["order_sn"].asString)
    }

    @Test
    fun c2SellerConfirmsAPaidOrder() {
        val buyer = login("13800000001")
        // 李四's seeded listing in the pick-up market, grabbed and paid by 张三 with a voucher
        val listing = data("loot/getCategoryGoodsList1", "", "specialarea_id" to 1)["list"].asJsonArray[0].asJsonObject["order_id"].asString
        val bought = data("order/toAddOrder", buyer, "order_id" to listing)["order_id"].asString
        data("order/toPay", buyer, "order_id" to bought, "pay_type" to 1, "payment_voucher" to "v.png")
        open("orderList?title=卖单信息&tabPosition=2", login("13800000002"))
        click("确认收款")
        rule.waitUntil(10_000) { tradeOrders(buyer, "2").single { it["order_id"].asString == bought }["pay_status"].asString == "库存" }
        rule.waitUntil(10_000) { idleMain(); ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.message)?.text?.toString() == "收款成功" }
    }

    private fun pointsOrder(token: String): String =
        data("order/buyNow", token, "goods_id" to 102, "goods_sku_id" to "0", "goods_num" to 1, "order_type" to "4")["order_id"].asString

    private fun pointsStatus(token: String, orderId: String): String? =
        data("api/member.order/getMyPointsOrder", token, "type" to "all", "page" to 1, "pageSize" to 100)["newList"].asJsonArray
            .map { it.asJsonObject }.firstOrNull { it["order_id"].asString == orderId }?.get("pay_status")?.asString

    /** Runs block while the stand-in server's log lines are captured; returns them. */
    private fun serverLog(block: (java.io.ByteArrayOutputStream) -> Unit): String {
        val log = java.io.ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(java.io.PrintStream(log, true))
        try {
            block(log)
        } finally {
            System.setOut(stdout)
        }
        return log.toString()
    }

    private fun idleMain() = Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

    private val currentRoute get() = navController.currentBackStackEntry?.destination?.route

    @Test
    fun c4PointsOrderIsCancelled() {
        val token = login("13800000001")
        val order = pointsOrder(token)
        open("pointsOrders?isBuyer=true", token)
        waitForText(order)
        click("取消订单")
        rule.waitUntil(10_000) { pointsStatus(token, order) == "已取消" }
    }

    @Test
    fun c4PointsOrdersLoadMoreTabsLogisticsReceiptAndPay() {
        val token = login("13800000001")
        val shipped = pointsOrder(token)
        data("pay/pointsPayment", token, "trade_no" to shipped)
        data("order/toRemindDeliver", token, "order_id" to shipped)
        val unpaid = (1..10).map { pointsOrder(token) }
        open("pointsOrders?isBuyer=true", token)
        waitForText(unpaid.last())
        // ten a page: the oldest order comes with the next page
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("加载更多"))
        click("加载更多")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(shipped))
        click("待收货")
        // only the shipped order is left on the tab
        rule.waitUntil(10_000) { idleMain(); rule.onAllNodesWithText("查看物流").fetchSemanticsNodes().size == 1 }
        waitForText(shipped)
        click("查看物流")
        rule.waitUntil(10_000) { currentRoute?.startsWith("express") == true }
        assertEquals(shipped, navController.currentBackStackEntry?.arguments?.getString("orderId"))
        rule.runOnUiThread { navController.popBackStack() }
        click("确认收货")
        rule.waitUntil(10_000) { pointsStatus(token, shipped) == "已完成" }
        // the tab reloads without the received order before another tab is chosen
        rule.waitUntil(10_000) { idleMain(); rule.onAllNodesWithText(shipped).fetchSemanticsNodes().isEmpty() }
        click("待付款")
        click("去付款")
        rule.waitUntil(10_000) { currentRoute?.startsWith("paymentPage") == true }
        assertEquals("3", navController.currentBackStackEntry?.arguments?.getString("productType"))
    }

    @Test
    fun c4CancellingAfterLoadMoreListsEachOrderOnce() {
        val token = login("13800000001")
        val orders = (1..11).map { pointsOrder(token) }
        open("pointsOrders?isBuyer=true", token)
        waitForText(orders.last())
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("加载更多"))
        click("加载更多")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(orders.first()))
        // back at the newest order, cancel it: the list reloads from its first page
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(orders.last()))
        click("取消订单")
        rule.waitUntil(10_000) { pointsStatus(token, orders.last()) == "已取消" }
        waitForText("已取消")
        rule.onAllNodesWithText(orders.last()).assertCountEquals(1)
    }

    @Test
    fun c5ShipmentIsTrackedAndItsNumberCopied() {
        val token = login("13800000001")
        val order = shopOrder(token)["order_id"].asString
        data("order/toPay", token, "order_id" to order, "pay_type" to 9)
        val expressNo = data("order/toRemindDeliver", token, "order_id" to order)["express_no"].asString
        open("express?orderId=$order", token)
        waitForText("快递单号：$expressNo")
        waitForText("张三 13800000001")
        click("复制")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        assertEquals(expressNo, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun c6OrderIsReportedWithTheChosenReason() {
        val token = login("13800000001")
        val order = shopOrder(token)
        open("orderReport?orderId=${order["order_id"].asString}", token)
        waitForText("订单编号:" + order["order_sn"].asString)
        click("支付金额不符")
        val log = serverLog {
            click("提交")
            rule.waitUntil(10_000) { currentRoute == "home" }
        }
        assertTrue(log, log.contains("report on order ${order["order_sn"].asString} by member 2: 支付金额不符"))
    }

    @Test
    fun c6RefusedReportKeepsThePage() {
        // someone else's order: the server refuses and the page stays
        val order = shopOrder(login("13800000002"))["order_id"].asString
        open("orderReport?orderId=$order", login("13800000001"))
        serverLog { log ->
            click("提交")
            rule.waitUntil(10_000) { log.toString().contains("order/toOrderReport -> 0 订单不存在") }
        }
        rule.waitForIdle()
        assertTrue(currentRoute!!.startsWith("orderReport"))
    }

    @Test
    fun c7VoucherIsViewedAndSavedToTheGallery() {
        val token = login("13800000001")
        val order = pointsOrder(token)
        val voucher = server.baseUrl() + "static/voucher-1.png"
        data("order/toPay", token, "order_id" to order, "pay_type" to 1, "payment_voucher" to voucher)
        open("pointsOrders?isBuyer=true", token)
        click("查看支付凭证")
        waitForText("点击图片保存")
        assertEquals(voucher, navController.currentBackStackEntry?.arguments?.getString("imgUrl"))
        val saved = java.io.ByteArrayOutputStream()
        val resolver = app.contentResolver
        Shadows.shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)
        click("点击图片保存")
        // the save runs through Coil, which posts to the main looper: let it run while waiting
        rule.waitUntil(15_000) { Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); ShadowToast.getLatestToast() != null }
        assertEquals("已保存到图片目录", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString())
        val row = Shadows.shadowOf(resolver).insertStatements.single().contentValues
        assertEquals("DCIM/Camera", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(saved.size() > 0)
    }

    @Test
    fun c7WithoutAnImageThereIsNothingToSave() {
        open("voucher?imgUrl=&title=查看收款码", login("13800000001"))
        waitForText("暂无收款码图片")
        click("点击图片保存")
        rule.waitUntil(10_000) { ShadowToast.getLatestToast() != null }
        assertEquals("暂无可保存图片", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString())
    }

    private fun tradeOrders(token: String, orderType: String): List<JsonObject> =
        data("order/getList", token, "dataType" to "全部", "orderType" to orderType)["list"].asJsonArray.map { it.asJsonObject }

    /** 张三's seeded stock order (3 units of 陈年普洱茶饼). */
    private fun stock(token: String) = tradeOrders(token, "2").single { it["pay_status"].asString == "库存" }

    /** Ticks a dialog's agreement box: the clickable image beside 同意协议. */
    private fun agree() = rule.onNode(
        hasClickAction() and hasAnySibling(hasText("同意协议")) and !hasSetTextAction() and !hasText("", substring = true)
    ).performClick()

    @Test
    fun c2GoodsArePickedUpFromStock() {
        val token = login("13800000001")
        val stock = stock(token)["order_id"].asString
        open("orderList?title=买单信息&tabPosition=2", token)
        click("提货")
        rule.onNode(hasSetTextAction()).performTextInput("1")
        agree()
        click("确定")
        rule.waitUntil(10_000) { tradeOrders(token, "2").any { it["pay_status"].asString == "提货待审核" && it["goods_num"].asInt == 1 } }
        assertEquals(2, tradeOrders(token, "2").single { it["order_id"].asString == stock }["goods_num"].asInt)
    }

    @Test
    fun c2BuyOrdersRecycleResaleVoucherReportAndPay() {
        val token = login("13800000001")
        val stock = stock(token)["order_id"].asString
        open("orderList?title=买单信息&tabPosition=2", token)
        // resale: the dialog's count goes on to the resale page
        click("转售")
        rule.onNode(hasSetTextAction()).performTextInput("2")
        // refused until the agreement is ticked
        click("确定")
        rule.waitUntil(10_000) { ShadowToast.getLatestToast() != null }
        assertEquals("请同意协议", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString())
        agree()
        click("确定")
        rule.waitUntil(10_000) { currentRoute?.startsWith("resalePage") == true }
        assertEquals("2", navController.currentBackStackEntry?.arguments?.getString("num"))
        assertEquals(stock, navController.currentBackStackEntry?.arguments?.getString("orderId"))
        rule.runOnUiThread { navController.popBackStack() }
        // recycle at the experience discount: the platform buys the stock back
        click("回收")
        rule.onNode(hasSetTextAction()).performTextInput("0.9")
        agree()
        click("同意并确认")
        rule.waitUntil(10_000) { tradeOrders(token, "2").single { it["order_id"].asString == stock }["pay_status"].asString == "已完成" }
        // a grabbed listing waits for payment: report it, pay it; once paid its voucher shows
        val listing = data("loot/getCategoryGoodsList1", "", "specialarea_id" to 1)["list"].asJsonArray[0].asJsonObject["order_id"].asString
        val bought = data("order/toAddOrder", token, "order_id" to listing)["order_id"].asString
        click("待付款")
        click("举报")
        rule.waitUntil(10_000) { currentRoute?.startsWith("orderReport") == true }
        assertEquals(bought, navController.currentBackStackEntry?.arguments?.getString("orderId"))
        rule.runOnUiThread { navController.popBackStack() }
        click("去付款")
        rule.waitUntil(10_000) { currentRoute?.startsWith("paymentPage") == true }
        assertEquals(bought, navController.currentBackStackEntry?.arguments?.getString("orderId"))
        assertTrue(navController.currentBackStackEntry!!.arguments!!.getBoolean("isBuyOrder"))
        rule.runOnUiThread { navController.popBackStack() }
        data("order/toPay", token, "order_id" to bought, "pay_type" to 1, "payment_voucher" to "v.png")
        click("已付款")
        click("查看支付凭证")
        rule.waitUntil(10_000) { currentRoute?.startsWith("voucher") == true }
        assertEquals("v.png", navController.currentBackStackEntry?.arguments?.getString("imgUrl"))
    }

    @Test
    fun c2ListingsAreMergedAndCollected() {
        val token = login("13800000001")
        val stock = stock(token)["order_id"].asString
        repeat(2) {
            val bill = data("order/toServiceCharge", token, "order_id" to stock, "num" to 1)
            data("pay/balancePay", token, "grounding_id" to bill["grounding_id"].asString, "trade_no" to bill["order_sn"].asString, "type" to "0")
        }
        open("orderList?title=卖单信息", token)
        click("合并")
        rule.waitUntil(10_000) { ShadowToast.getLatestToast() != null }
        assertEquals("请选择订单", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString())
        click("全选")
        click("合并")
        rule.waitUntil(10_000) { tradeOrders(token, "3").map { it["goods_num"].asInt } == listOf(2) }
        click("挂售收购")
        rule.waitUntil(10_000) { tradeOrders(token, "3").single()["pay_status"].asString == "已售出" }
    }

    private fun balance(token: String) = data("member/getMemberDetails", token)["balance"].asString

    @Test
    fun c3ResaleIsConfirmedByThePaymentPasswordAndItsChargePaid() {
        val token = login("13800000001")
        val stock = stock(token)["order_id"].asString
        open("resalePage?num=1&orderId=$stock", token)
        val fee = data("order/getServiceCharge", token, "order_id" to stock, "num" to 1)["e_price"].asString
        waitForText("￥$fee")
        click("确认")
        rule.onNode(hasSetTextAction()).performTextInput("123456")
        click("确定")
        // verification, listing and balance payment chain their callbacks through the main looper
        rule.waitUntil(10_000) { idleMain(); currentRoute == "home" }
        assertTrue(tradeOrders(token, "3").single()["pay_status"].asString == "已上架")
        assertEquals(2, stock(token)["goods_num"].asInt)
    }

    @Test
    fun c3WrongPaymentPasswordMakesNoListing() {
        val token = login("13800000001")
        val stock = stock(token)["order_id"].asString
        open("resalePage?num=1&orderId=$stock", token)
        click("确认")
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("654321")
        serverLog { log ->
            click("确定")
            rule.waitUntil(10_000) { log.toString().contains("member/verificationPayPassword -> 0") }
        }
        rule.waitForIdle()
        assertTrue(currentRoute!!.startsWith("resalePage"))
        assertTrue(tradeOrders(token, "3").isEmpty())
    }
}
