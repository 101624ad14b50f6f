package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.di.AppComponent
import com.dradedex.ghaorignal.MyApplication
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import shop.ShopServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val server = ShopServer.start(0).also {
        app.getSharedPreferences("base_urls", Context.MODE_PRIVATE).edit().putString("selected", it.baseUrl()).commit()
    }
    private val appViewModel get() = ViewModelProvider(rule.activity)[AppViewModel::class.java]

    @After
    fun stop() = server.stop()

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startsWithItsDependenciesInjected() {
        assertSame(app.preferenceManager, rule.activity.preferenceManager)
        // the activity's view model holds the app's one NoticeUiState
        assertSame((app.generatedComponent() as AppComponent).noticeUiStateProvider.get(), appViewModel.global)
    }

    @Test
    fun privacyIsAskedAtFirstStartOnly() {
        rule.onNodeWithText("同意并继续").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("同意并继续").fetchSemanticsNodes().isEmpty() }
        assertTrue(runBlocking { app.preferenceManager.privacyAgreedFlow.first() })
        rule.activityRule.scenario.recreate()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("同意并继续").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("首页").performClick()
        rule.onNodeWithText("同意并继续").assertDoesNotExist()
    }

    @Test
    fun refusingPrivacyExits() {
        rule.onNodeWithText("不同意").performClick()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun expiredSessionClearsTheTokenAndOffersLogin() {
        runBlocking { app.preferenceManager.saveToken("stale") }
        ViewModelProvider(rule.activity)[MemberViewModel::class.java].getMemberDetails()
        waitForText("立即登录")
        assertEquals("", runBlocking { app.preferenceManager.tokenFlow.first() })

        rule.onNodeWithText("取消").performClick()
        rule.onNodeWithText("立即登录").assertDoesNotExist()
        rule.onNodeWithText("首页").assertExists()

        ViewModelProvider(rule.activity)[MemberViewModel::class.java].getMemberDetails()
        waitForText("立即登录")
        rule.onNodeWithText("立即登录").performClick()
        // the login route replaced home and its tab bar
        rule.onNodeWithText("首页").assertDoesNotExist()
    }

    @Test
    fun messagesShowAsToastThenReset() {
        rule.runOnUiThread { appViewModel.showMessage("库存不足") }
        rule.waitForIdle()
        val toast = ShadowToast.getLatestToast()
        assertEquals("库存不足", toast.view!!.findViewById<TextView>(R.id.message)!!.text.toString())
        assertNull(appViewModel.global.message.value)
    }

    @Test
    fun loadingOverlayShowsWhileARequestRuns() {
        val spinner = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
        // the home page's own requests share the flag: they are all answered first
        val onHome = appViewModel.global.onHome!!
        val nav = onHome.javaClass.declaredFields.map { it.isAccessible = true; it.get(onHome) }.filterIsInstance<NavHostController>().single()
        val home = ViewModelProvider(nav.getBackStackEntry("home"))[HomeNewViewModel::class.java]
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            home.bannerListState.value.isNotEmpty() && home.navListState.value.isNotEmpty() && home.specialAreaListReadOnly.value != null &&
                home.categoryListReadOnly.value != null && home.goodsListReadOnly.value != null
        }
        rule.onNode(spinner).assertDoesNotExist()
        val reply = CompletableDeferred<BaseResponse<String>>()
        rule.runOnUiThread { appViewModel.requestApi(request = { reply.await() }) }
        rule.onNode(spinner).assertExists()
        reply.complete(BaseResponse(1, null, "done"))
        rule.waitForIdle()
        rule.onNode(spinner).assertDoesNotExist()
    }

    @Test
    fun bottomBarSwitchesTabsAndAsksForLoginWithoutToken() {
        rule.onAllNodesWithText("分类").onLast().performClick() // the tab, not home's 分类 icon
        assertEquals(1, appViewModel.counter.intValue)

        rule.onNodeWithText("购物车").performClick()
        rule.onNodeWithText("立即登录").assertExists()
        assertEquals(1, appViewModel.counter.intValue)
        rule.onNodeWithText("取消").performClick()

        runBlocking { app.preferenceManager.saveToken("tok") }
        rule.waitUntil(5_000) { appViewModel.preferenceValue.value == "tok" }
        rule.onNodeWithText("我的").performClick()
        assertEquals(3, appViewModel.counter.intValue)
    }
}
