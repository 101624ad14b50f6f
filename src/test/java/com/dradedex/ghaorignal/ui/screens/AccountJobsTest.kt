package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.dradedex.ghaorignal.MyApplication
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shop.ShopServer

/** Account jobs (A4–A16) run from MainActivity through the nav host against the stand-in shop server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val server = ShopServer.start(0).also {
        app.getSharedPreferences("base_urls", Context.MODE_PRIVATE).edit().putString("selected", it.baseUrl()).commit()
        runBlocking { app.preferenceManager.setPrivacyAgreed() }
    }
    private val appViewModel get() = ViewModelProvider(rule.activity)[AppViewModel::class.java]

    @After
    fun stop() = server.stop()

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for a toast; reading the tree lets the main looper run the replies that show it. */
    private fun waitForToast(text: String) = rule.waitUntil(5_000) {
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().isNotEmpty() && toasts().contains(text)
    }

    private fun toasts() = shadowOf(app).shownToasts.map { it.view!!.findViewById<TextView>(R.id.message)!!.text.toString() }

    /** Waits until the stand-in server sent an SMS code to phone for type, and gives it. */
    private fun sentCode(phone: String, type: String): String {
        rule.waitUntil(5_000) { rule.onAllNodes(isRoot()).fetchSemanticsNodes().isNotEmpty() && server.lastSmsCode(phone, type) != null }
        return server.lastSmsCode(phone, type)
    }

    private fun field(index: Int): SemanticsNodeInteraction = rule.onAllNodes(hasSetTextAction())[index]

    private fun token() = runBlocking { app.preferenceManager.tokenFlow.first() } as String

    /** The login page as a user reaches it: 我的 without a token, then the login dialog's 立即登录. */
    private fun openLogin() {
        rule.onNodeWithText("我的").performClick()
        rule.onNodeWithText("立即登录").performClick()
        waitForText("忘记密码")
    }

    private fun fillLogin(phone: String, password: String) {
        field(0).performTextInput(phone)
        field(1).performTextInput(password)
    }

    @Test
    fun logsInFromTheLoginDialog() {
        openLogin()
        fillLogin("13800000001", "123456")
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("登录").performClick()
        waitForText("首页")
        rule.onNodeWithText("忘记密码").assertDoesNotExist()
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun loginRefusesAnUntickedBoxEmptyFieldsAndAWrongPassword() {
        openLogin()
        rule.onNodeWithText("登录").performClick()
        waitForToast("请先同意协议")
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("登录").performClick()
        waitForToast("缺少参数 phone")
        fillLogin("13800000001", "654321")
        rule.onNodeWithText("登录").performClick()
        waitForToast("手机号或密码错误")
        rule.onNodeWithText("忘记密码").assertExists()
        assertEquals("", token())
    }

    private fun logIn(phone: String, password: String) {
        fillLogin(phone, password)
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("登录").performClick()
        waitForText("首页")
    }

    @Test
    fun registersFromTheLoginPage() {
        openLogin()
        rule.onNodeWithText("注册").performClick()
        waitForText("立即注册")
        listOf("李四", "110101199001011234", "13900000009").forEachIndexed { i, v -> field(i).performTextInput(v) }
        rule.onNodeWithText("发送").performClick()
        field(3).performTextInput(sentCode("13900000009", "register"))
        field(4).performTextInput("abc123")
        field(5).performTextInput("abc123")
        rule.onNodeWithText("立即注册").performClick()
        // back on the login page, the new account logs in
        waitForText("忘记密码")
        logIn("13900000009", "abc123")
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun registerRefusesMismatchedPasswordsAndAWrongCode() {
        openLogin()
        rule.onNodeWithText("注册").performClick()
        waitForText("立即注册")
        listOf("李四", "110101199001011234", "13900000009", "000000", "abc123", "abc124").forEachIndexed { i, v -> field(i).performTextInput(v) }
        rule.onNodeWithText("立即注册").performClick()
        rule.waitForIdle()
        // the page's own check stops it before the server
        assertTrue(toasts().isEmpty())
        field(5).performTextReplacement("abc123")
        rule.onNodeWithText("立即注册").performClick()
        waitForToast("验证码错误或已过期")
        rule.onNodeWithText("立即注册").assertExists()
    }

    @Test
    fun resetsAForgottenPassword() {
        openLogin()
        rule.onNodeWithText("忘记密码").performClick()
        waitForText("下一步")
        field(0).performTextInput("13800000002")
        rule.onNodeWithText("发送").performClick()
        field(1).performTextInput(sentCode("13800000002", "upmember"))
        rule.onNodeWithText("下一步").performClick()
        waitForText("设置新密码")
        field(0).performTextInput("newpass1")
        field(1).performTextInput("newpass1")
        rule.onNodeWithText("确定").performClick()
        // forgetPwd left the stack with the first step, so the login page shows again
        waitForText("忘记密码")
        logIn("13800000002", "newpass1")
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun forgottenPasswordRefusesAWrongCodeAndMismatchedPasswords() {
        openLogin()
        rule.onNodeWithText("忘记密码").performClick()
        waitForText("下一步")
        field(0).performTextInput("13800000002")
        rule.onNodeWithText("发送").performClick()
        sentCode("13800000002", "upmember")
        field(1).performTextInput("000000")
        rule.onNodeWithText("下一步").performClick()
        waitForToast("验证码错误或已过期")
        field(1).performTextReplacement(server.lastSmsCode("13800000002", "upmember"))
        rule.onNodeWithText("下一步").performClick()
        waitForText("设置新密码")
        field(0).performTextInput("newpass1")
        field(1).performTextInput("newpass2")
        rule.onNodeWithText("确定").performClick()
        waitForToast("两次输入的密码不一致")
        rule.onNodeWithText("设置新密码").assertExists()
    }
}
