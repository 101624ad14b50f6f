package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.dradedex.ghaorignal.MyApplication
import com.dradedex.ghaorignal.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import shop.ShopServer

/** B4: the points and exchange-gold malls (CategoryListPage), reached from home's icons, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class MallJobsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val server = ShopServer.start(0).also {
        app.getSharedPreferences("base_urls", Context.MODE_PRIVATE).edit().putString("selected", it.baseUrl()).commit()
    }

    @After
    fun stop() = server.stop()

    private fun count(text: String, substring: Boolean = false) =
        rule.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().size

    private fun waitForText(text: String, substring: Boolean = false) = rule.waitUntil(10_000) { count(text, substring) > 0 }

    private fun waitForNoText(text: String) = rule.waitUntil(10_000) { count(text) == 0 }

    private fun click(text: String) {
        waitForText(text)
        rule.onAllNodesWithText(text).onFirst().performClick()
        rule.waitForIdle()
    }

    /** Agrees to the privacy terms, then taps the mall's icon on the home tab. */
    private fun openMallFromHome(icon: String) {
        waitForText("同意并继续")
        rule.onNodeWithText("同意并继续").performClick()
        waitForNoText("同意并继续")
        waitForText("高山绿茶礼盒")
        click(icon)
        waitForNoText("首页")
    }

    private fun goodsColumn(name: String) = rule.onNode(hasScrollAction() and hasAnyDescendant(hasText(name)))

    /** Scrolls the goods column to [text] once the list holds it (the next page comes over HTTP). */
    private fun scrollUntilShown(text: String) = rule.waitUntil(10_000) {
        runCatching { goodsColumn("无线蓝牙耳机").performScrollToNode(hasText(text)) }.isSuccess
    }

    @Test
    fun exchangeGoldMallFiltersByCategorySearchesPagesAndOpensAGood() {
        openMallFromHome("兑换金商城")
        waitForText("无线蓝牙耳机")
        // ten a page: the eleventh good comes with 加载更多
        rule.onNodeWithText("润唇膏").assertDoesNotExist()
        goodsColumn("无线蓝牙耳机").performScrollToNode(hasText("加载更多"))
        click("加载更多")
        scrollUntilShown("润唇膏")
        scrollUntilShown("已经到底啦")
        assertEquals(0, count("加载更多"))

        // a category lists its goods only
        click("美妆个护")
        waitForText("洗面奶")
        waitForNoText("无线蓝牙耳机")

        // a keyword narrows the category's goods
        rule.onNode(hasSetTextAction()).performTextInput("霜")
        click("搜索")
        waitForNoText("洗面奶")
        waitForText("护手霜")
        assertEquals(3, count("霜", substring = true) - 1) // 保湿面霜, 护手霜, 防晒霜 and the typed keyword

        // the card's button opens the product detail
        click("39.00兑换金兑换")
        waitForText("销量：", substring = true)
        waitForText("护手霜")
    }

    @Test
    fun mallPageBranches() {
        // the points mall has no search box, 结算 cards and one page only
        openMallFromHome("积分商城")
        waitForText("高山绿茶礼盒")
        waitForText("已经到底啦")
        rule.onNode(hasSetTextAction()).assertDoesNotExist()
        assertEquals(4, count("结算"))
        assertEquals(0, count("加载更多"))

        // the exchange-gold mall refuses an empty keyword, and shows a placeholder for an empty category
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        click("兑换金商城")
        waitForText("无线蓝牙耳机")
        ShadowToast.reset()
        // the box's placeholder and its button both read 搜索; the button comes last
        rule.onAllNodesWithText("搜索").onLast().performClick()
        rule.waitUntil(10_000) { ShadowToast.getLatestToast() != null }
        assertEquals("搜索内容不能为空!", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString())
        waitForText("无线蓝牙耳机")
        click("食品饮料")
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("no data").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, count("无线蓝牙耳机"))
    }

    @Test
    fun aPointsMallCategoryListsItsPointsGoods() {
        openMallFromHome("积分商城")
        waitForText("高山绿茶礼盒")
        click("美妆个护")
        waitForText("竹纤维毛巾")
        waitForNoText("高山绿茶礼盒")
        assertEquals(1, count("结算"))
    }
}
