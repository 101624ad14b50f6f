package com.dradedex.ghaorignal.ui.screens

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The points and exchange-gold malls (CategoryListPage), reached from home's icons, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class MallJobsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val jobs = FinanceZoneJobs(rule, agreed = false)

    @After
    fun stop() = jobs.server.stop()

    /** Agrees to the privacy terms, then taps the mall's icon on the home tab. */
    private fun openMallFromHome(icon: String) {
        jobs.agreePrivacy()
        jobs.waitForText("高山绿茶礼盒")
        jobs.click(icon)
        jobs.waitForNoText("首页")
    }

    private fun goodsColumn(name: String) = rule.onNode(hasScrollAction() and hasAnyDescendant(hasText(name)))

    /** Scrolls the goods column to [text] once the list holds it (the next page comes over HTTP). */
    private fun scrollUntilShown(text: String) = jobs.scrollUntilShown(goodsColumn("无线蓝牙耳机"), text)

    @Test
    fun exchangeGoldMallFiltersByCategorySearchesPagesAndOpensAGood() {
        openMallFromHome("兑换金商城")
        jobs.waitForText("无线蓝牙耳机")
        // ten a page: the eleventh good comes with 加载更多
        rule.onNodeWithText("润唇膏").assertDoesNotExist()
        goodsColumn("无线蓝牙耳机").performScrollToNode(hasText("加载更多"))
        jobs.click("加载更多")
        scrollUntilShown("润唇膏")
        scrollUntilShown("已经到底啦")
        assertEquals(0, jobs.count("加载更多"))

        // a category lists its goods only
        jobs.click("美妆个护")
        jobs.waitForText("洗面奶")
        jobs.waitForNoText("无线蓝牙耳机")

        // a keyword narrows the category's goods
        rule.onNode(hasSetTextAction()).performTextInput("霜")
        jobs.click("搜索")
        jobs.waitForNoText("洗面奶")
        jobs.waitForText("护手霜")
        assertEquals(3, jobs.count("霜", substring = true) - 1) // 保湿面霜, 护手霜, 防晒霜 and the typed keyword

        // the card's button opens the product detail
        jobs.click("39.00兑换金兑换")
        jobs.waitForText("销量：", substring = true)
        jobs.waitForText("护手霜")
    }

    @Test
    fun mallPageBranches() {
        // the points mall has no search box, 结算 cards and one page only
        openMallFromHome("积分商城")
        jobs.waitForText("高山绿茶礼盒")
        jobs.waitForText("已经到底啦")
        rule.onNode(hasSetTextAction()).assertDoesNotExist()
        assertEquals(4, jobs.count("结算"))
        assertEquals(0, jobs.count("加载更多"))

        // the exchange-gold mall refuses an empty keyword, and shows a placeholder for an empty category
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        jobs.click("兑换金商城")
        jobs.waitForText("无线蓝牙耳机")
        // the box's placeholder and its button both read 搜索; the button comes last
        rule.onAllNodesWithText("搜索").onLast().performClick()
        jobs.waitForToast("搜索内容不能为空!")
        jobs.waitForText("无线蓝牙耳机")
        jobs.click("食品饮料")
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("no data").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, jobs.count("无线蓝牙耳机"))
    }

    @Test
    fun aPointsMallCategoryListsItsPointsGoods() {
        openMallFromHome("积分商城")
        jobs.waitForText("高山绿茶礼盒")
        jobs.click("美妆个护")
        jobs.waitForText("竹纤维毛巾")
        jobs.waitForNoText("高山绿茶礼盒")
        assertEquals(1, jobs.count("结算"))
    }
}
