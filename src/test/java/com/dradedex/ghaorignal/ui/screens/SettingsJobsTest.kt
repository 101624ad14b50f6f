package com.dradedex.ghaorignal.ui.screens

import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The payment-password dialog with the number keyboard, run in MainActivity over the nav host
 * against the stand-in server. The test lays the dialog over the running app as ResalePage does,
 * with PasswordSubmitHandler for the resale of a stock order.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val jobs = FinanceZoneJobs(rule)

    @After
    fun stop() = jobs.server.stop()

    /** 我的 → 设置, the page the dialog is laid over. */
    private fun openSettings() {
        rule.onNodeWithText("我的").performClick()
        jobs.waitForText("总收益")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("设置"))
        rule.onNodeWithText("设置").performClick()
        jobs.waitForText("所属店铺号")
    }

    /**
     * Shows the dialog as a page does while showDialog is set: PasswordDialogContent over the number
     * keyboard, both on one password state; 确定 goes to PasswordSubmitHandler for the order.
     */
    private fun showDialog(orderId: String, num: String): MutableState<Boolean> {
        val show = mutableStateOf(true)
        val pwd = mutableStateOf("")
        val orderViewModel = ViewModelProvider(rule.activity)[OrderViewModel::class.java]
        val navController = jobs.nav
        rule.runOnUiThread {
            rule.activity.addContentView(ComposeView(rule.activity).apply {
                setContent {
                    if (show.value) Column {
                        PasswordDialogContent(num, pwd, 6, PasswordSubmitHandler(orderViewModel, show, orderId, num, navController),
                            OpenPaymentPasswordAction(navController, show), LocalSoftwareKeyboardController.current)
                        CustomNumberKeyboard(PaymentPasswordDigitInput(pwd), PaymentPasswordBackspace(pwd), PaymentPasswordClear(pwd))
                    }
                }
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        jobs.waitForText("请输入交易密码")
        return show
    }

    private fun keys(vararg labels: String) = labels.forEach { rule.onNodeWithText(it).performClick() }

    /** The seed member's stock order (the one trade of 13800000001 in 库存). */
    private fun stockOrderId() = "10005"

    @Test
    fun verifiesThePaymentPasswordInTheDialogThenChargesTheResale() {
        jobs.signIn("13800000001", true)
        openSettings()
        showDialog(stockOrderId(), "1")
        keys("1", "2", "3", "4", "5", "6")
        rule.onNodeWithText("确定").performClick()
        // verified: the handler asks for the service charge and leaves the page
        jobs.waitForNoText("所属店铺号")
        assertEquals("home", jobs.nav.currentDestination?.route)
        rule.onNodeWithText("请输入交易密码").assertDoesNotExist()
        assertFalse(jobs.toasts().contains("支付密码错误"))
    }

    @Test
    fun theDialogRefusesAWrongOrShortPasswordAndItsForgetLinkOpensThePaymentPasswordPage() {
        jobs.signIn("13800000001", true)
        openSettings()
        val show = showDialog(stockOrderId(), "1")
        // five digits: 确定 does nothing and the dialog stays
        keys("1", "2", "3", "4", "5")
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText("请输入交易密码").assertExists()
        // a sixth digit, then 删除 and 重置 shape the entry; a wrong one is refused by the server
        keys("6", "删除", "重置", "6", "5", "4", "3", "2", "1", "9")
        rule.onNodeWithText("确定").performClick()
        jobs.waitForToast("支付密码错误")
        assertFalse(show.value)
        rule.onNodeWithText("所属店铺号").assertExists()
        // 忘记密码 closes the dialog and opens 交易密码
        rule.runOnUiThread { show.value = true }
        jobs.waitForText("请输入交易密码")
        rule.onNodeWithText("忘记密码").performClick()
        jobs.waitForText("请输入密码")
        assertEquals("paymentPwd", jobs.nav.currentDestination?.route)
        assertFalse(show.value)
    }
}
