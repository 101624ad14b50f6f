package com.dradedex.ghaorignal.ui.screens

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The snap-up zone, its list and detail, the experience zone. */
@RunWith(RobolectricTestRunner::class)
class SpecialZoneJobsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val jobs = FinanceZoneJobs(rule)

    @After
    fun stop() = jobs.server.stop()

    private fun areaOneListings() =
        jobs.post("loot/getCategoryGoodsList1", """{"specialarea_id":1,"min":0,"max":0,"page":1}""").getAsJsonObject("data").get("total").asInt

    @Test
    fun snapUpZoneCountsDownAndChecksEligibilityBeforeTheList() {
        jobs.signIn()
        jobs.go("pickUpGoods")
        jobs.waitForText("捡漏专场")
        jobs.waitForText("距结束", substring = true)
        rule.onNodeWithText("交易时间 每日 00:00-24:00").assertExists()
        jobs.settled("进入抢购").performScrollTo().performClick()
        jobs.waitForRoute("pickUpGoodsList")
        jobs.waitForText("全部")
    }

    @Test
    fun snapUpListFiltersByPriceRange() {
        jobs.signIn()
        // on entry the page asks for 全部's goods, then for the first tab's once the tabs have
        // come; either answer may land last, so a tab is clicked once the answers before it are in
        jobs.answered("loot/getCategoryGoodsList1", 2) { jobs.go("pickUpGoodsList") }
        jobs.waitForText("1000+")
        jobs.answered("loot/getCategoryGoodsList1") { rule.onNodeWithText("0-500").performClick() }
        jobs.waitForText("陈年普洱茶饼")
        jobs.waitForNoText("和田玉手串")
        rule.onNodeWithText("1000+").performClick()
        jobs.waitForText("和田玉手串")
        jobs.waitForNoText("陈年普洱茶饼")
    }

    @Test
    fun snapUpDetailBuysTheListing() {
        jobs.signIn()
        jobs.go("pickUpGoodsList")
        jobs.waitForText("陈年普洱茶饼")
        assertEquals(2, areaOneListings())
        rule.onAllNodesWithText("立即抢购")[0].performClick()
        jobs.waitForRoute("pickUpDetail")
        jobs.waitForText("¥315.00")
        rule.onNodeWithText("立即抢购").performClick()
        jobs.waitForToast("恭喜您！抢购成功")
        // back on the list
        jobs.waitForText("1000+")
        assertEquals(1, areaOneListings())
    }

    @Test
    fun snapUpRefusesAListingAlreadyTaken() {
        jobs.signIn()
        val orderId = jobs.post("loot/getCategoryGoodsList1", """{"specialarea_id":1,"min":0,"max":500,"page":1}""")
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject.get("order_id").asInt
        jobs.go("pickUpDetail?goodsId=107&orderId=$orderId&specialId=1")
        jobs.waitForText("¥315.00")
        // the listing is grabbed meanwhile, so the page's grab is refused and the page stays
        jobs.post("order/toAddOrder", """{"goods_id":"107","order_id":"$orderId","specialarea_id":1}""")
        rule.onNodeWithText("立即抢购").performClick()
        jobs.waitForToast("该商品已被抢购")
        assertEquals("pickUpDetail?goodsId={goodsId}&orderId={orderId}&specialId={specialId}", jobs.nav.currentDestination?.route)
    }

    @Test
    fun snapUpDetailShowsTheGoodsNameAndSeller() {
        jobs.signIn()
        val orderId = jobs.post("loot/getCategoryGoodsList1", """{"specialarea_id":1,"min":0,"max":500,"page":1}""")
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject.get("order_id").asInt
        val log = jobs.serverLog {
            jobs.go("pickUpDetail?goodsId=107&orderId=$orderId&specialId=1")
            jobs.waitForText("陈年普洱茶饼")
            jobs.settled("商品所有人：李四")
        }
        // the detail that has come doesn't start another load of it
        assertEquals(1, log.split("goods/getDetails -> ").size - 1)
    }

    @Test
    fun experienceZoneListsItsGoodsAndACardOpensItsDetail() {
        jobs.signIn()
        jobs.go("cheapGoods")
        jobs.waitForText("体验专区")
        // the two area-3 listings, below the banner
        jobs.waitForText("和田玉手串")
        rule.onNodeWithText("陈年普洱茶饼").assertExists()
        jobs.settled("和田玉手串").performScrollTo().performClick()
        jobs.waitForRoute("pickUpDetail")
        jobs.waitForText("¥480.00")
    }
}
