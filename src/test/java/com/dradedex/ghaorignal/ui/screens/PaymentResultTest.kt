/*
 * Checks the two buttons of the payment result page, reached directly by its route after signing
 * in: 返回商品 leads to home and 查看订单 to the shop order list.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment result page's two buttons (no page navigates here; the test goes to its route). */
@RunWith(RobolectricTestRunner::class)
class PaymentResultTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val jobs = FinanceZoneJobs(rule)

    @After
    fun stop() = jobs.server.stop()

    @Test
    fun paymentResultGoesBackOrToTheShopOrders() {
        jobs.signIn()
        jobs.go("paymentResult")
        jobs.waitForText("支付成功")
        rule.onNodeWithText("返回商品").performClick()
        jobs.waitForRoute("home")

        // The route is opened again, since the first button left the page.
        jobs.go("paymentResult")
        jobs.waitForText("查看订单")
        rule.onNodeWithText("查看订单").performClick()
        jobs.waitForRoute("shopList")
    }
}
