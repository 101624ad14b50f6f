package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shop.ShopServer

/** F1–F8: notices, agreements, web page, scanner, shop address, address book. */
@RunWith(RobolectricTestRunner::class)
class OtherJobsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val server = ShopServer.start(0).also {
        app.getSharedPreferences("base_urls", Context.MODE_PRIVATE).edit().putString("selected", it.baseUrl()).commit()
        runBlocking { app.preferenceManager.setPrivacyAgreed() }
    }

    @After
    fun stop() = server.stop()

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The nav host's controller, found through the activity lifecycle observer it registers. */
    private val nav: NavHostController by lazy {
        val registry = rule.activity.lifecycle as LifecycleRegistry
        val map = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(registry)
        (map as Iterable<*>).asSequence().map { (it as Map.Entry<*, *>).key!! }.firstNotNullOf { observer ->
            observer.javaClass.declaredFields.firstNotNullOfOrNull { f ->
                f.isAccessible = true
                (f.get(observer) as? androidx.navigation.internal.NavControllerImpl)?.navController as? NavHostController
            }
        }
    }

    /** Goes to [route] as its caller does (the callers' pages belong to other screen issues). */
    private fun go(route: String) = rule.runOnUiThread { nav.navigate(route) }

    private fun views(): List<android.view.View> {
        val out = mutableListOf<android.view.View>()
        fun walk(v: android.view.View) {
            out += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(rule.activity.window.decorView)
        return out
    }

    private fun webViews() = views().filterIsInstance<WebView>()

    private fun waitForViewText(text: String) =
        rule.waitUntil(5_000) { views().any { it is android.widget.TextView && it.text.contains(text) } }

    @Test
    fun noticeOpensItsDetail() {
        go("noticeList")
        waitForText("平台上线公告")
        rule.onNodeWithText("系统消息").assertExists()
        rule.onNodeWithText("寄售交易规则").performClick()
        waitForText("详情")
        rule.waitForIdle()
        assertEquals("<p>抢购后请在30分钟内完成付款并上传凭证。</p>", shadowOf(webViews().single()).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun agreementShowsTheDocumentOfItsTitle() {
        go("agreement?title=" + android.net.Uri.encode("关于我们"))
        waitForViewText("一个用于测试与本地运行的示例商城。")
        rule.onNodeWithText("关于我们").assertExists()
        rule.onNodeWithContentDescription("返回").performClick()
        rule.waitUntil(5_000) { nav.currentDestination?.route == "home" }
        // without a title the page shows 认证服务
        go("agreement")
        waitForText("认证服务")
        waitForViewText("实名信息仅用于身份核验。")
    }

    @Test
    fun webPageLoadsItsEncodedUrl() {
        val url = "https://web.example/h5/privacy.html?a=1&b=2"
        go("myWeb?url=" + android.net.Uri.encode(url))
        rule.waitUntil(5_000) { webViews().isNotEmpty() }
        rule.waitForIdle()
        assertEquals(url, shadowOf(webViews().single()).lastLoadedUrl)
    }
}
