/*
 * Checks MainActivity's app-wide behaviour under Robolectric. FinanceZoneJobs is built with agreed
 * = false, so the privacy prompt appears on start. The tests cover injected dependencies, the
 * privacy prompt and its refusal, clearing an expired token with an offer to log in, toasts from
 * AppViewModel messages, the loading overlay while requestApi runs, and the bottom bar's tab
 * counter with its login gate. View models are taken through ViewModelProvider on the activity or
 * a back stack entry, so they are the instances the screens use.
 */
package com.dradedex.ghaorignal.ui.screens

import android.widget.TextView
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.base.BaseResponse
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The privacy flag is left unset, so the first start shows the privacy prompt.
     */
    private val jobs = FinanceZoneJobs(rule, agreed = false)

    @After
    fun stop() = jobs.server.stop()

    @Test
    fun startsWithItsDependenciesInjected() {
        // The activity's preferenceManager is the application's own instance, not a second one.
        assertSame(jobs.app.preferenceManager, rule.activity.preferenceManager)
        // the activity's view model holds the app's one NoticeUiState
        assertSame((jobs.app.generatedComponent() as AppComponent).noticeUiStateProvider.get(), jobs.appViewModel.global)
    }

    @Test
    fun privacyIsAskedAtFirstStartOnly() {
        rule.onNodeWithText("同意并继续").performClick()
        jobs.waitForNoText("同意并继续")
        assertTrue(runBlocking { jobs.app.preferenceManager.privacyAgreedFlow.first() })
        // Recreating the activity keeps the stored flag, so the prompt must not come back.
        rule.activityRule.scenario.recreate()
        jobs.waitForNoText("同意并继续")
        // Tapping a tab after the recreate shows that the UI is live and still shows no prompt.
        rule.onNodeWithText("首页").performClick()
        rule.onNodeWithText("同意并继续").assertDoesNotExist()
    }

    @Test
    fun refusingPrivacyExits() {
        rule.onNodeWithText("不同意").performClick()
        // Refusing the terms finishes the activity.
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun expiredSessionClearsTheTokenAndOffersLogin() {
        runBlocking { jobs.app.preferenceManager.saveToken("stale") }
        // The server does not know this token, so asking for member details takes the
        // expired-session path.
        ViewModelProvider(rule.activity)[MemberViewModel::class.java].getMemberDetails()
        jobs.waitForText("立即登录")
        // the token is cleared by a DataStore write that may end after the dialog shows
        rule.waitUntil(10_000) { runBlocking { jobs.app.preferenceManager.tokenFlow.first() } == "" }

        // 取消 closes the dialog and leaves home showing.
        rule.onNodeWithText("取消").performClick()
        rule.onNodeWithText("立即登录").assertDoesNotExist()
        rule.onNodeWithText("首页").assertExists()

        // The same call with the cleared token offers login again.
        ViewModelProvider(rule.activity)[MemberViewModel::class.java].getMemberDetails()
        jobs.waitForText("立即登录")
        rule.onNodeWithText("立即登录").performClick()
        // the login route replaced home and its tab bar
        rule.onNodeWithText("首页").assertDoesNotExist()
    }

    @Test
    fun messagesShowAsToastThenReset() {
        // showMessage must run on the main thread.
        rule.runOnUiThread { jobs.appViewModel.showMessage("库存不足") }
        rule.waitForIdle()
        val toast = ShadowToast.getLatestToast()
        assertEquals("库存不足", toast.view!!.findViewById<TextView>(R.id.message)!!.text.toString())
        // The message is reset to null after it is shown, so it is not shown a second time.
        assertNull(jobs.appViewModel.global.message.value)
    }

    @Test
    fun loadingOverlayShowsWhileARequestRuns() {
        val spinner = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
        // the home page's own requests share the flag: they are all answered first
        val home = ViewModelProvider(jobs.nav.getBackStackEntry("home"))[HomeNewViewModel::class.java]
        // All five home lists must be filled before the overlay can be expected to be gone, since
        // their requests share the loading flag.
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            home.bannerListState.value.isNotEmpty() && home.navListState.value.isNotEmpty() && home.specialAreaListReadOnly.value != null &&
                home.categoryListReadOnly.value != null && home.goodsListReadOnly.value != null
        }
        rule.onNode(spinner).assertDoesNotExist()
        val reply = CompletableDeferred<BaseResponse<String>>()
        // The request suspends on reply, so the overlay stays up until the deferred completes.
        rule.runOnUiThread { jobs.appViewModel.requestApi(request = { reply.await() }) }
        rule.onNode(spinner).assertExists()
        // Completing the deferred lets requestApi finish, and the overlay goes away.
        reply.complete(BaseResponse(1, null, "done"))
        rule.waitForIdle()
        rule.onNode(spinner).assertDoesNotExist()
    }

    @Test
    fun bottomBarSwitchesTabsAndAsksForLoginWithoutToken() {
        rule.onAllNodesWithText("分类").onLast().performClick() // the tab, not home's 分类 icon
        // Counter 1 is the 分类 tab.
        assertEquals(1, jobs.appViewModel.counter.intValue)

        rule.onNodeWithText("购物车").performClick()
        rule.onNodeWithText("立即登录").assertExists()
        // Without a token, 购物车 opens the login dialog and the selected tab stays at 1.
        assertEquals(1, jobs.appViewModel.counter.intValue)
        rule.onNodeWithText("取消").performClick()

        runBlocking { jobs.app.preferenceManager.saveToken("tok") }
        // The click must wait until the view model holds the token; otherwise 我的 would ask for
        // login again.
        rule.waitUntil(5_000) { jobs.appViewModel.preferenceValue.value == "tok" }
        rule.onNodeWithText("我的").performClick()
        // With a token, 我的 is selected as tab 3.
        assertEquals(3, jobs.appViewModel.counter.intValue)
    }
}
