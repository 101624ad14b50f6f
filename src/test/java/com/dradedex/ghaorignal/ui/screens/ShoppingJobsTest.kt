/*
 * Drives the shop pages of MainActivity on a tall 400×2400 dp screen: home, search, categories,
 * product detail, spec sheet, cart, order confirmation, payment and the points mall. The helper
 * starts with privacy not agreed, so every test agrees first, then signs in when it needs an
 * account. Server state is set and read back with direct API calls through jobs.call, while the UI
 * is driven by text; unlabelled controls beside a text are found by their position. The tab in
 * front is read from the app view model's counter.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The shopping jobs, run from MainActivity against the stand-in shop server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ShoppingJobsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * agreed = false starts the app before privacy is agreed; each test calls agreePrivacy before
     * anything else.
     */
    private val jobs = FinanceZoneJobs(rule, agreed = false)

    @After
    fun stop() = jobs.server.stop()

    /**
     * Bounds in root coordinates of every node with exactly this text, in tree order.
     */
    private fun bounds(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().map { it.boundsInRoot }

    /** Clicks the clickable node nearest to the given side of the text's node (rows of images without labels). */
    private fun clickBeside(text: String, index: Int, right: Boolean) {
        val b = bounds(text)[index]
        val node = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.center.y in b.top..b.bottom && (if (right) it.boundsInRoot.left >= b.right - 1 else it.boundsInRoot.right <= b.left + 1) }
            .minBy { if (right) it.boundsInRoot.left - b.right else b.left - it.boundsInRoot.right }
        // A fetched SemanticsNode cannot be clicked, so its id is looked up in the same clickable
        // query and clicked by index.
        rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst { it.id == node.id }.let { rule.onAllNodes(hasClickAction())[it].performClick() }
        rule.waitForIdle()
    }

    /**
     * Map of goods id to quantity from the server's cart; a goods id listed twice keeps its last
     * quantity.
     */
    private fun cartNums(token: String) = jobs.call("cart/lists", token).getAsJsonObject("data").getAsJsonArray("goods_list")
        .associate { it.asJsonObject.get("goods_id").asInt to it.asJsonObject.get("total_num").asInt }

    @Test
    fun homeShowsBannersIconsAreasCategoriesAndGoods() {
        jobs.agreePrivacy()
        jobs.waitForText("高山绿茶礼盒")
        jobs.waitForText("积分商城")
        rule.onNodeWithText("兑换金商城").assertExists()
        rule.onNodeWithText("icp备案号：浙ICP备0000000000号-1").assertExists()

        // a category chip loads that category's goods
        jobs.click("家居日用")
        jobs.waitForText("竹纤维毛巾")
        jobs.waitForNoText("高山绿茶礼盒")

        // icon 2 switches to the 分类 tab; icon 0 opens the points mall, in place of home
        rule.onAllNodesWithText("分类").onFirst().performClick()
        // Counter 1 is the 分类 tab; home is 0 and 购物车 is 2, as the other tests wait for.
        rule.waitUntil(10_000) { jobs.appViewModel.counter.intValue == 1 }
        jobs.click("首页")
        jobs.click("积分商城")
        jobs.waitForNoText("首页")
    }

    @Test
    fun searchFromTheHomeBarListsMatchingGoods() {
        jobs.agreePrivacy()
        jobs.waitForText("高山绿茶礼盒")
        rule.onNode(hasSetTextAction()).performTextInput("绿茶")
        jobs.click("搜索")
        jobs.waitForNoText("首页")
        jobs.waitForText("高山绿茶礼盒")
        rule.onNodeWithText("每日坚果礼包").assertDoesNotExist()
    }

    @Test
    fun classifyTabListsACategorysGoodsAndOpensOne() {
        jobs.agreePrivacy()
        jobs.waitForText("高山绿茶礼盒")
        // the home page's goods and 分类's first page share one list: 加载更多 is clicked once both are in
        jobs.answered("goods/getCategoryGoodsList") { jobs.click("分类") }
        rule.waitUntil(10_000) { jobs.appViewModel.counter.intValue == 1 }
        jobs.waitForText("全部")
        // 全部 is listed and highlighted first: 加载更多 appends its second page
        val goods = rule.onNode(hasScrollAction() and !hasAnyDescendant(hasText("家居日用")))
        jobs.scrollUntilShown(goods, "加载更多")
        jobs.click("加载更多")
        jobs.scrollUntilShown(goods, "便携音箱")
        jobs.click("家居日用")
        jobs.waitForText("竹纤维毛巾")
        jobs.waitForNoText("高山绿茶礼盒")
        jobs.click("竹纤维毛巾")
        jobs.waitForNoText("首页")
    }

    @Test
    fun cartTabChangesCountsSelectsAllAndDeletes() {
        jobs.agreePrivacy()
        val token = jobs.signIn(inApp = true)
        jobs.call("cart/add", token, "goods_id" to 102, "goods_sku_id" to "0", "goods_num" to 1)
        jobs.call("cart/add", token, "goods_id" to 104, "goods_sku_id" to "0", "goods_num" to 2)
        jobs.click("购物车")
        jobs.waitForText("每日坚果礼包")
        jobs.waitForText("不锈钢保温杯")
        // − on the row of 2, then + on the row of 1
        clickBeside("2", 0, right = false)
        rule.waitUntil(10_000) { cartNums(token)[104] == 1 && bounds("1").size == 2 }
        clickBeside("1", 0, right = true)
        rule.waitUntil(10_000) { cartNums(token)[102] == 2 && bounds("2").size == 1 }
        // select all sums the selected rows
        clickBeside("全选", 0, right = false)
        // 2 × ¥59.90 for goods 102 plus 1 × ¥69.00 for goods 104 gives ¥188.80.
        jobs.waitForText("¥188.80")
        // manage → delete empties the cart; 去逛逛 goes back to home
        jobs.click("管理")
        jobs.click("删除")
        jobs.waitForText("去逛逛")
        // Deleting every selected line empties the server's cart.
        assertEquals(emptyMap<Int, Int>(), cartNums(token))
        jobs.click("去逛逛")
        rule.waitUntil(10_000) { jobs.appViewModel.counter.intValue == 0 }
    }

    private fun openProduct(name: String) {
        jobs.waitForText(name)
        jobs.click(name)
        jobs.waitForText("销量：", substring = true)
    }

    /**
     * Each line as goods id/spec id x quantity, e.g. 102/0x1 for one unit of goods 102 with spec
     * id 0.
     */
    private fun cartLines(token: String) = jobs.call("cart/lists", token).getAsJsonObject("data").getAsJsonArray("goods_list")
        .map { it.asJsonObject.let { l -> "${l.get("goods_id").asInt}/${l.getAsJsonObject("goods_sku").get("spec_sku_id").asString}x${l.get("total_num").asInt}" } }

    @Test
    fun productDetailShowsPriceNameSalesAndStock() {
        jobs.agreePrivacy()
        openProduct("高山绿茶礼盒")
        rule.onNodeWithText("¥88.00").assertExists()
        rule.onNodeWithText("销量：120").assertExists()
        rule.onNodeWithText("库存：100").assertExists()
        rule.onNodeWithText("商品详情").assertExists()
        // the cart entry asks a logged-out user to log in
        jobs.click("购物车")
        jobs.waitForText("立即登录")
    }

    @Test
    fun specSheetAddsTheChosenSkuToTheCart() {
        jobs.agreePrivacy()
        val token = jobs.signIn(inApp = true)
        openProduct("高山绿茶礼盒")
        jobs.click("加入购物车")
        jobs.waitForText("500g")
        jobs.click("500g")
        rule.onAllNodesWithText("加入购物车").onLast().performClick()
        // The chosen 500g option should land in the cart as one unit of its own spec id.
        rule.waitUntil(10_000) { cartLines(token) == listOf("101/12_21x1") }
        // back on home, on the 购物车 tab
        rule.waitUntil(10_000) { jobs.appViewModel.counter.intValue == 2 }
        jobs.waitForText("管理")
    }

    @Test
    fun addingToTheCartShowsNoCancellation() {
        jobs.agreePrivacy()
        val token = jobs.signIn(inApp = true)
        openProduct("每日坚果礼包")
        jobs.click("加入购物车")
        rule.onAllNodesWithText("加入购物车").onLast().performClick()
        rule.waitUntil(10_000) { cartLines(token) == listOf("102/0x1") }
        rule.waitUntil(10_000) { jobs.appViewModel.counter.intValue == 2 }
        jobs.waitForText("管理")
        rule.waitForIdle()
        // No toast containing "cancelled" was shown while adding and moving to the cart.
        assertEquals(emptyList<String>(), jobs.toasts().filter { "cancelled" in it })
    }

    @Test
    fun redeemingAMultiSpecPointsGoodOpensAFilledConfirmation() {
        jobs.agreePrivacy()
        jobs.signIn(inApp = true)
        jobs.waitForText("高山绿茶礼盒")
        jobs.click("积分商城")
        jobs.waitForNoText("首页")
        jobs.waitForText("高山绿茶礼盒") // the mall's 全部 list has come, and can't overwrite the category's
        jobs.click("美妆个护")
        jobs.waitForText("竹纤维毛巾")
        jobs.waitForNoText("高山绿茶礼盒")
        jobs.click("结算")
        jobs.waitForText("销量：", substring = true)
        jobs.click("立即兑换")
        jobs.click("米灰")
        rule.onAllNodesWithText("立即兑换").onLast().performClick()
        jobs.waitForText("张三  13800000001")
        rule.onNodeWithText("竹纤维毛巾").assertExists()
    }

    /**
     * Stock read from the server without a token.
     */
    private fun stock(goodsId: Int) = jobs.call("goods/getDetails", "", "goods_id" to goodsId, "is_intergral_goods" to 0)
        .getAsJsonObject("data").getAsJsonObject("detail").get("total_stock_num").asInt

    private fun confirmOrder() {
        // The page's title may also read 确认订单, so only the clickable node with that text is
        // pressed.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("确认订单") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("确认订单") and hasClickAction()).onFirst().performClick()
        rule.waitForIdle()
    }

    @Test
    fun buyNowOpensTheOrderConfirmationOfTheChosenSku() {
        jobs.agreePrivacy()
        jobs.signIn(inApp = true)
        openProduct("每日坚果礼包")
        jobs.click("立即购买")
        rule.onAllNodesWithText("确认购买").onLast().performClick()
        jobs.waitForText("张三  13800000001")
        rule.onNodeWithText("每日坚果礼包").assertExists()
        assertEquals(4, bounds("¥59.90").size) // the line, 商品总价, 实付款 and 合计
    }

    @Test
    fun confirmingSubmitsBuyNowAndCartOrders() {
        jobs.agreePrivacy()
        val token = jobs.signIn(inApp = true)
        val before = stock(104)
        openProduct("不锈钢保温杯")
        jobs.click("立即购买")
        rule.onAllNodesWithText("确认购买").onLast().performClick()
        jobs.waitForText("张三  13800000001")
        confirmOrder()
        jobs.waitForNoText("张三  13800000001")
        // Submitting one unit through buy-now lowers the server's stock by one.
        assertEquals(before - 1, stock(104))

        // the cart's checkout orders the selected lines and takes them out of the cart
        jobs.call("cart/add", token, "goods_id" to 102, "goods_sku_id" to "0", "goods_num" to 2)
        // Two back presses leave the pages the purchase opened before the 购物车 tab is used.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        jobs.click("购物车")
        jobs.waitForText("每日坚果礼包")
        clickBeside("全选", 0, right = false)
        jobs.click("结算")
        jobs.waitForText("张三  13800000001")
        // Two units of ¥59.90 make ¥119.80, shown in three places.
        assertEquals(3, bounds("¥119.80").size) // 商品总价, 实付款 and 合计
        confirmOrder()
        rule.waitUntil(10_000) { cartLines(token).isEmpty() }
    }

    /**
     * Number of the user's shop orders in the given dataType list.
     */
    private fun shopOrders(token: String, dataType: String) = jobs.call("order/getShopList", token, "dataType" to dataType)
        .getAsJsonObject("data").getAsJsonArray("list").size()

    @Test
    fun aSubmittedOrderIsPaidWithWarehouseValue() {
        jobs.agreePrivacy()
        val token = jobs.signIn(inApp = true)
        openProduct("不锈钢保温杯")
        jobs.click("立即购买")
        rule.onAllNodesWithText("确认购买").onLast().performClick()
        jobs.waitForText("张三  13800000001")
        confirmOrder()
        // the payment page of the new order: its price and the one method a shop order offers
        jobs.waitForText("￥69.00")
        assertEquals(1, shopOrders(token, "payment"))
        jobs.click("仓单值")
        jobs.click("立即支付")
        // Paying moves the order from the payment list to the forwarding list.
        rule.waitUntil(10_000) { shopOrders(token, "forwarding") == 1 }
        assertEquals(0, shopOrders(token, "payment"))
        jobs.waitForNoText("立即支付")
    }

    @Test
    fun cartRefusesEmptySelectionsAndTheLastUnit() {
        jobs.agreePrivacy()
        val token = jobs.signIn(inApp = true)
        jobs.call("cart/add", token, "goods_id" to 102, "goods_sku_id" to "0", "goods_num" to 1)
        jobs.click("购物车")
        jobs.waitForText("每日坚果礼包")
        jobs.click("结算")
        jobs.waitForToast("还没有选择宝贝哦")
        ShadowToast.reset()
        // The − beside the only line, at 1, is refused with a toast and the quantity stays 1.
        clickBeside("1", 0, right = false)
        jobs.waitForToast("不能再少了哦！")
        assertEquals(mapOf(102 to 1), cartNums(token))
        jobs.click("管理")
        ShadowToast.reset()
        // In manage mode nothing is selected either, so 删除 is refused and the cart is unchanged.
        jobs.click("删除")
        jobs.waitForToast("还没有选择宝贝哦")
        assertEquals(mapOf(102 to 1), cartNums(token))
    }

    @Test
    fun specSheetNeedsALogin() {
        jobs.agreePrivacy()
        openProduct("高山绿茶礼盒")
        jobs.click("加入购物车")
        jobs.waitForText("立即登录")
        // Cancelling the login prompt leaves the spec sheet unopened, so its 500g option is
        // absent.
        jobs.click("取消")
        jobs.waitForNoText("立即登录")
        rule.onNodeWithText("500g").assertDoesNotExist()
        jobs.click("立即购买")
        jobs.waitForText("立即登录")
    }
}
