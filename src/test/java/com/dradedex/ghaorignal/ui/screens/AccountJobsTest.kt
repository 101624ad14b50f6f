/*
 * Drives the account pages of MainActivity in Compose under Robolectric: login, register,
 * forgotten password, the 我的 tab, settings, phone change, avatar upload, logout, account
 * cancellation, share links and the payment password keyboard. Each test reaches its page by
 * clicking through the UI. It then checks the outcome on screen, through texts and toasts, and on
 * the ShopServer, through FinanceZoneJobs.call or the token saved in PreferenceManager. SMS codes
 * are read back from the server with lastSmsCode instead of from the UI. The server is started
 * when the test instance is built and stopped after each test.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.ClipboardManager
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.dradedex.ghaorignal.utils.PreferenceManager

/** Account jobs run from MainActivity through the nav host against the stand-in shop server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * The rule launches MainActivity for each test. JUnit builds the test instance, and with it
     * jobs, before rules run, so the server URL and the privacy flag are stored before the
     * activity starts.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Uses the default agreed = true, so these tests never see the privacy prompt.
     */
    private val jobs = FinanceZoneJobs(rule)

    /**
     * Ends the server this instance started, so each test talks to a server of its own.
     */
    @After
    fun stop() = jobs.server.stop()

    /** Waits until the stand-in server sent an SMS code to phone for type and the send label counts down; gives the code. */
    private fun sentCode(phone: String, type: String): String {
        // Both conditions are needed. The 发送 label must be gone, meaning the page's countdown has
        // begun after a send. The server must also hold a code for that phone and type. Checking
        // only one could let the code be typed before the send has gone through.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("发送").fetchSemanticsNodes().isEmpty() && jobs.server.lastSmsCode(phone, type) != null }
        return jobs.server.lastSmsCode(phone, type)
    }

    /**
     * Text fields are indexed in the order their nodes are composed. On the register page, fields
     * 0–2 take a name, an ID number and the phone, field 3 takes the code, and fields 4 and 5 take
     * the password twice.
     */
    private fun field(index: Int): SemanticsNodeInteraction = rule.onAllNodes(hasSetTextAction())[index]

    /**
     * Reads the current value of tokenFlow once. The tests treat "" as no saved token, for example
     * after a failed login or a logout.
     */
    private fun token() = runBlocking { jobs.app.preferenceManager.tokenFlow.first() } as String

    /**
     * Asks the server directly for the member behind token and gives back its data object, which
     * serves as the expected values on screen.
     */
    private fun member(token: String) = jobs.call("member/getMemberDetails", token)["data"].asJsonObject

    /** Scrolls the 我的 list until the text is composed. */
    private fun scrollTo(text: String) = rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    /**
     * Back press through the activity's own dispatcher, run on its thread, as the system back
     * button would send it.
     */
    private fun back() = rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** 我的 → 设置, as a logged-in user. */
    private fun openSettings() {
        rule.onNodeWithText("我的").performClick()
        // 总收益 showing means the tab's data has loaded; 设置 may lie below the visible part, so it is
        // scrolled to before the click.
        jobs.waitForText("总收益")
        scrollTo("设置")
        rule.onNodeWithText("设置").performClick()
        // 所属店铺号 is the text the tests use to recognise the settings page.
        jobs.waitForText("所属店铺号")
    }

    /** 我的 → 设置 → 个人信息. */
    private fun openMyInfo() {
        openSettings()
        rule.onNodeWithText("个人信息").performClick()
        jobs.waitForText("修改手机号")
    }

    /** The login page as a user reaches it: 我的 without a token, then the login dialog's 立即登录. */
    private fun openLogin() {
        // With no token, 我的 opens the login dialog rather than the tab, and 立即登录 then leads to the
        // login page.
        rule.onNodeWithText("我的").performClick()
        rule.onNodeWithText("立即登录").performClick()
        jobs.waitForText("忘记密码")
    }

    private fun fillLogin(phone: String, password: String) {
        field(0).performTextInput(phone)
        field(1).performTextInput(password)
    }

    @Test
    fun logsInFromTheLoginDialog() {
        openLogin()
        fillLogin("13800000001", "123456")
        // Ticks the agreement box, the only toggleable node on the login page.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("登录").performClick()
        jobs.waitForText("首页")
        // Waiting for 首页 alone is not enough; 忘记密码 must also be gone to prove the login page has
        // left.
        jobs.waitForNoText("忘记密码")
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun loginRefusesAnUntickedBoxEmptyFieldsAndAWrongPassword() {
        openLogin()
        // The first attempt is made with the box unticked and the fields empty, so the agreement
        // refusal comes first.
        rule.onNodeWithText("登录").performClick()
        jobs.waitForToast("请先同意协议")
        rule.onNode(isToggleable()).performClick()
        // With the box ticked but the fields still empty, the request is refused over the missing
        // phone.
        rule.onNodeWithText("登录").performClick()
        jobs.waitForToast("缺少参数 phone")
        fillLogin("13800000001", "654321")
        rule.onNodeWithText("登录").performClick()
        // waitForToast searches every toast shown so far, so earlier toasts in this test do not
        // hide this one.
        jobs.waitForToast("手机号或密码错误")
        rule.onNodeWithText("忘记密码").assertExists()
        // None of the three refusals saved a token.
        assertEquals("", token())
    }

    private fun logIn(phone: String, password: String) {
        fillLogin(phone, password)
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("登录").performClick()
        jobs.waitForText("首页")
    }

    @Test
    fun registersFromTheLoginPage() {
        openLogin()
        rule.onNodeWithText("注册").performClick()
        jobs.waitForText("立即注册")
        // Fills the name, ID number and phone; the code field is filled only after the send.
        listOf("李四", "110101199001011234", "13900000009").forEachIndexed { i, v -> field(i).performTextInput(v) }
        rule.onNodeWithText("发送").performClick()
        // sentCode blocks until the server holds the register code, which is then typed into field
        // 3.
        field(3).performTextInput(sentCode("13900000009", "register"))
        field(4).performTextInput("abc123")
        field(5).performTextInput("abc123")
        rule.onNodeWithText("立即注册").performClick()
        // back on the login page, the new account logs in
        jobs.waitForText("忘记密码")
        // Registering leads back to the login page, so the new account logs in through the same
        // steps as an existing one.
        logIn("13900000009", "abc123")
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun registerRefusesMismatchedPasswordsAndAWrongCode() {
        openLogin()
        rule.onNodeWithText("注册").performClick()
        jobs.waitForText("立即注册")
        // The code 000000 is typed without a send, and the two passwords differ by their last
        // character.
        listOf("李四", "110101199001011234", "13900000009", "000000", "abc123", "abc124").forEachIndexed { i, v -> field(i).performTextInput(v) }
        rule.onNodeWithText("立即注册").performClick()
        rule.waitForIdle()
        // the page's own check stops it before the server
        assertTrue(jobs.toasts().isEmpty())
        // With the passwords matching, the request reaches the server, which refuses 000000
        // because it never sent that code.
        field(5).performTextReplacement("abc123")
        rule.onNodeWithText("立即注册").performClick()
        jobs.waitForToast("验证码错误或已过期")
        // The page stays on the register form after the refusal.
        rule.onNodeWithText("立即注册").assertExists()
    }

    @Test
    fun resetsAForgottenPassword() {
        openLogin()
        rule.onNodeWithText("忘记密码").performClick()
        jobs.waitForText("下一步")
        field(0).performTextInput("13800000002")
        rule.onNodeWithText("发送").performClick()
        // Forgotten-password codes use the type "upmember", the same type the phone change uses.
        field(1).performTextInput(sentCode("13800000002", "upmember"))
        rule.onNodeWithText("下一步").performClick()
        jobs.waitForText("设置新密码")
        // On the second step the earlier fields are no longer composed, so the indices start again
        // at 0.
        field(0).performTextInput("newpass1")
        field(1).performTextInput("newpass1")
        rule.onNodeWithText("确定").performClick()
        // forgetPwd left the stack with the first step, so the login page shows again
        jobs.waitForText("忘记密码")
        logIn("13800000002", "newpass1")
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun forgottenPasswordRefusesAWrongCodeAndMismatchedPasswords() {
        openLogin()
        rule.onNodeWithText("忘记密码").performClick()
        jobs.waitForText("下一步")
        field(0).performTextInput("13800000002")
        rule.onNodeWithText("发送").performClick()
        // A real code is requested, but a wrong one is typed first.
        sentCode("13800000002", "upmember")
        field(1).performTextInput("000000")
        rule.onNodeWithText("下一步").performClick()
        jobs.waitForToast("验证码错误或已过期")
        // The code sent earlier still passes after one wrong try, and the page moves on to 设置新密码.
        field(1).performTextReplacement(jobs.server.lastSmsCode("13800000002", "upmember"))
        rule.onNodeWithText("下一步").performClick()
        jobs.waitForText("设置新密码")
        field(0).performTextInput("newpass1")
        field(1).performTextInput("newpass2")
        rule.onNodeWithText("确定").performClick()
        // The two new passwords differ, and the page stays on 设置新密码.
        jobs.waitForToast("两次输入的密码不一致")
        rule.onNodeWithText("设置新密码").assertExists()
    }

    @Test
    fun profileTabShowsTheMembersFiguresAndOpensItsLists() {
        // inApp = true waits until the app's view model holds the token, so 我的 opens the tab
        // instead of the login dialog.
        val token = jobs.signIn("13800000001", true)
        val me = member(token)
        rule.onNodeWithText("我的").performClick()
        // The tab loads over HTTP, so this test waits on the invite code line first and asserts
        // the other figures once it shows.
        jobs.waitForText("邀请码: ${me["code"].asString}")
        rule.onNodeWithText(me["nickname"].asString).assertExists()
        rule.onNodeWithText("推荐人:${me["referee_member"].asString}").assertExists()
        rule.onNodeWithText(me["points"].asString).assertExists()
        rule.onNodeWithText("绿色积分: ${me["account"].asString}").assertExists()
        rule.onNodeWithText("买单信息").assertExists()
        // performScrollToNode fails when no such node can be reached, so this line also asserts
        // that 卖单信息 is present.
        scrollTo("卖单信息")
        // a stat opens its list (profitList), and back returns to 我的
        scrollTo("总收益")
        rule.onNodeWithText("总收益").performClick()
        // The stat's list replaces 我的, so 总收益 leaves the screen until back is pressed.
        jobs.waitForNoText("总收益")
        back()
        jobs.waitForText("总收益")
        scrollTo("设置")
        rule.onNodeWithText("设置").performClick()
        jobs.waitForText("所属店铺号")
        // The settings page shows the member's space_no from the server.
        rule.onNodeWithText(me["space_no"].asString).assertExists()
    }

    @Test
    fun myInfoShowsThePhoneAndTakesANewAvatar() {
        val token = jobs.signIn("13800000001", true)
        openMyInfo()
        jobs.waitForText("13800000001")
        // A small temporary file with a .png name serves as the picked image.
        val png = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1, 2, 3)) }
        val activity = shadowOf(rule.activity)
        // a picked file that can't be read any more is let go, and the page stays
        rule.onNodeWithText("头像").performClick()
        rule.waitForIdle()
        // Takes the intent the page started for a result, so receiveResult answers that same
        // request.
        val gone = activity.nextStartedActivityForResult
        // The result points at a path with .gone appended, which was never created; the page must
        // carry on and keep showing the phone.
        rule.runOnUiThread { activity.receiveResult(gone.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(png.path + ".gone")))) }
        rule.waitForIdle()
        rule.onNodeWithText("13800000001").assertExists()
        rule.onNodeWithText("头像").performClick()
        rule.waitForIdle()
        val picker = activity.nextStartedActivityForResult
        // The avatar picker is started with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        rule.runOnUiThread { activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png))) }
        // The upload has gone through once the server's avatarUrl for this member contains
        // /uploads/; the member is fetched again on each check.
        rule.waitUntil(10_000) {
            rule.onAllNodes(isRoot()).fetchSemanticsNodes().isNotEmpty() && member(token)["avatarUrl"].asString.contains("/uploads/")
        }
    }

    @Test
    fun changesTheBoundPhone() {
        jobs.signIn("13800000003", true)
        openMyInfo()
        rule.onNodeWithText("修改手机号").performClick()
        jobs.waitForText("绑定")
        field(0).performTextInput("13900000008")
        rule.onNodeWithText("发送").performClick()
        // The code is sent to the new phone, under type "upmember".
        field(1).performTextInput(sentCode("13900000008", "upmember"))
        rule.onNodeWithText("绑定").performClick()
        jobs.waitForNoText("绑定")
        // back on my info, which loads the member again
        jobs.waitForText("13900000008")
        rule.onNodeWithText("修改手机号").assertExists()
    }

    @Test
    fun changePhoneRefusesAnEmptyCodeAWrongCodeAndTheSamePhone() {
        jobs.signIn("13800000003", true)
        openMyInfo()
        rule.onNodeWithText("修改手机号").performClick()
        jobs.waitForText("绑定")
        // The new phone equals the current one, and the code is still empty.
        field(0).performTextInput("13800000003")
        rule.onNodeWithText("绑定").performClick()
        // With an empty code the tap leaves the page as it was; no toast is waited for.
        rule.onNodeWithText("绑定").assertExists()
        field(1).performTextInput("000000")
        rule.onNodeWithText("绑定").performClick()
        // With a code filled in but the same phone, the refusal is about the unchanged phone
        // rather than the wrong code.
        jobs.waitForToast("新手机号不能与原手机号相同")
        field(0).performTextReplacement("13900000007")
        rule.onNodeWithText("绑定").performClick()
        // A different phone gets past that check, and 000000 is then refused as a code the server
        // never sent.
        jobs.waitForToast("验证码错误或已过期")
        rule.onNodeWithText("绑定").assertExists()
    }

    @Test
    fun logsOutBackToHome() {
        jobs.signIn("13800000001", true)
        openSettings()
        rule.onNodeWithText("退出登录").performClick()
        jobs.waitForText("确认退出登录？")
        // a slow disk: the store is busy until the page has done what it does after 确定
        val busy = holdTheStore()
        rule.onNodeWithText("确定").performClick()
        rule.waitForIdle()
        // The latch is released only after waitForIdle, so the page's work after 确定 has begun
        // while the store is still held, and logout must still complete once the write ends.
        busy.countDown()
        // preferenceValue becomes "" once the cleared token reaches the view model.
        rule.waitUntil(10_000) { jobs.appViewModel.preferenceValue.value == "" }
        jobs.waitForText("首页")
        assertEquals("", token())
        // counter is the bottom bar's selected tab, and 0 is 首页, as in MainActivityTest where 分类
        // gives 1 and 我的 gives 3.
        assertEquals(0, jobs.appViewModel.counter.intValue)
        jobs.waitForNoText("所属店铺号")
        rule.onNodeWithText("我的").performClick()
        // Without a token, 我的 asks for login again.
        jobs.waitForText("立即登录")
    }

    /** Keeps the app's DataStore in a write of its own until the returned latch is counted down. */
    private fun holdTheStore(): CountDownLatch {
        // Reflection reads the private dataStore field of the app's PreferenceManager.
        @Suppress("UNCHECKED_CAST")
        val store = PreferenceManager::class.java.getDeclaredField("dataStore").apply { isAccessible = true }
            .get(jobs.app.preferenceManager) as DataStore<Preferences>
        val busy = CountDownLatch(1)
        val holding = CountDownLatch(1)
        // The update transform blocks inside the store's write and returns the data unchanged. Any
        // write the app starts waits behind it, and nothing is altered when it is released.
        thread { runBlocking { store.updateData { holding.countDown(); busy.await(); it } } }
        // Returns only once the transform is running, so the store is already held when the test
        // clicks 确定.
        holding.await()
        return busy
    }

    @Test
    fun cancelsTheAccountBackToHome() {
        val token = jobs.signIn("13800000002", true)
        openSettings()
        rule.onNodeWithText("注销账号").performClick()
        jobs.waitForText("确定要注销账号吗？注销后账号不可恢复。")
        rule.onNodeWithText("取消").performClick()
        // 取消 closes the dialog without cancelling the account.
        rule.onNodeWithText("确定要注销账号吗？注销后账号不可恢复。").assertDoesNotExist()
        rule.onNodeWithText("注销账号").performClick()
        // The dialog is open again, and 确定 now confirms the cancellation.
        rule.onNodeWithText("确定").performClick()
        rule.waitUntil(10_000) { jobs.appViewModel.preferenceValue.value == "" }
        jobs.waitForText("首页")
        assertEquals(0, jobs.appViewModel.counter.intValue)
        // the server no longer knows the token
        assertEquals(-500, jobs.call("member/getMemberDetails", token)["code"].asInt)
    }

    @Test
    fun settingsEntriesOpenTheirPages() {
        jobs.signIn("13800000001", true)
        openSettings()
        // Each entry opens a page that replaces settings, so 所属店铺号 leaves the screen, and back
        // must bring it again before the next entry.
        for (entry in listOf("商城地址", "交易密码", "关于我们", "隐私政策", "个人信息")) {
            rule.onNodeWithText(entry).performClick()
            jobs.waitForNoText("所属店铺号")
            back()
            jobs.waitForText("所属店铺号")
        }
    }

    /**
     * Text of the first item of the primary clip; the !! operators fail the test when nothing was
     * copied.
     */
    private fun clip() = jobs.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun shareSheetCopiesAndSavesTheRegisterAndTransferLinks() {
        val token = jobs.signIn("13800000001", true)
        val me = member(token)
        rule.onNodeWithText("我的").performClick()
        jobs.waitForText("总收益")
        scrollTo("分享")
        rule.onNodeWithText("分享").performClick()
        jobs.waitForText("复制链接")
        // The sheet names the member as phone(nickname).
        rule.onNodeWithText("${me["phone"].asString}(${me["nickname"].asString})").assertExists()
        rule.onNodeWithText("复制链接").performClick()
        assertTrue(ShadowToast.showedToast("链接已复制"))
        // The copied register link carries member_id, type=1 and the invite code.
        assertEquals("https://app.example/apiLogin/register.html?member_id=${me["member_id"].asInt}&type=1&invite_code=${me["code"].asString}", clip())
        rule.onNodeWithText("保存二维码").performClick()
        // Saving runs on its own; showedToast checks any toast shown with this text, not only the
        // latest.
        rule.waitUntil(10_000) { rule.onAllNodes(isRoot()).fetchSemanticsNodes().isNotEmpty() && ShadowToast.showedToast("二维码已保存到相册") }
        rule.onNodeWithText("取消").performClick()
        jobs.waitForNoText("复制链接")

        // The transfer code opens the same sheet, whose copied link carries member_id as midt.
        scrollTo("转账码")
        rule.onNodeWithText("转账码").performClick()
        jobs.waitForText("复制链接")
        rule.onNodeWithText("复制链接").performClick()
        assertEquals("https://app.example/h5/h5.html#/pages/personal/zhuanzhang?type=2&type2=1&midt=${me["member_id"].asInt}", clip())
    }

    /** Settings → 交易密码 → the 6-digit entry on the page's number keyboard. */
    private fun openPaymentPassword() {
        openSettings()
        rule.onNodeWithText("交易密码").performClick()
        jobs.waitForText("请输入密码")
    }

    /**
     * Clicks each label in turn; digits, 删除 and 重置 are all keys of the page's keyboard.
     */
    private fun keys(vararg labels: String) = labels.forEach { rule.onNodeWithText(it).performClick() }

    @Test
    fun setsThePaymentPassword() {
        val token = jobs.signIn("13800000000", true)
        openPaymentPassword()
        keys("6", "5", "4", "3", "2", "1")
        rule.onNodeWithText("确定").performClick()
        jobs.waitForToast("修改密码成功")
        jobs.waitForText("所属店铺号")
        // The server accepts 654321 as the new payment password; a reply code of 1 is what the
        // tests treat as success.
        assertEquals(1, jobs.call("member/verificationPayPassword", token, "pwd" to "654321")["code"].asInt)
    }

    @Test
    fun paymentPasswordKeyboardDeletesResetsAndNeedsSixDigits() {
        val token = jobs.signIn("13800000001", true)
        openPaymentPassword()
        keys("9", "8", "7", "6", "5")
        rule.onNodeWithText("确定").performClick()
        rule.waitForIdle()
        // five digits are not sent; the page stays
        rule.onNodeWithText("请输入密码").assertExists()
        // Two 删除 leave 987 and 重置 clears all of it. Seven digit presses follow, and only 112233 is
        // accepted below, so the entry keeps six digits and drops the 4.
        keys("删除", "删除", "重置", "1", "1", "2", "2", "3", "3", "4")
        rule.onNodeWithText("确定").performClick()
        jobs.waitForToast("修改密码成功")
        assertEquals(1, jobs.call("member/verificationPayPassword", token, "pwd" to "112233")["code"].asInt)
    }
}
