/*
 * Drives the member finance screens of MainActivity under Robolectric against the HTTP server held
 * by a FinanceZoneJobs helper, and checks both what the pages show and what the server stored.
 * Each test signs in (as 13800000001 unless a phone is given), jumps straight to a route with
 * jobs.go, fills editable fields picked by their index in tree order, then waits for a route, a
 * text or a toast. SMS codes are read from the server's record for the phone and the purpose
 * "upmember", never typed as fixed digits. Balances are read back through jobs.points, with the
 * other party's token when it is not the signed-in member.
 */
package com.dradedex.ghaorignal.ui.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.io.ByteArrayInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Collection methods, payout settings, team transfers, 兑换金 transfers, profit and ledger lists. */
@RunWith(RobolectricTestRunner::class)
class MemberFinanceJobsTest {
    /**
     * The compose rule launches MainActivity, and the helper below is built on it, so its clicks
     * and waits act on this activity's composition.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val jobs = FinanceZoneJobs(rule)

    /**
     * Stops the helper's server after every test.
     */
    @After
    fun stop() = jobs.server.stop()

    /**
     * All nodes that accept text input, in tree order; tests index into it, so adding a field
     * above another on a page shifts the indices these tests use.
     */
    private fun fields() = rule.onAllNodes(hasSetTextAction())

    /** The password dialog's field: the dialog's window comes after the page's. */
    private fun passwordField() = fields()[fields().fetchSemanticsNodes().size - 1]

    /**
     * Fetches the saved payout settings straight from the server with a GET, so the assertions
     * after 提交 check what was stored rather than what the page still shows.
     */
    private fun payInfo() = jobs.post("member/setPay", method = "GET").getAsJsonObject("data")

    // a phone-sized screen, so that the third method's 设置 is on screen
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun collectionMethodsListTheMembersAccounts() {
        jobs.signIn()
        jobs.go("paymentMethod?phone=13800000001")
        // Waiting for the card number ensures the list has loaded before the 设置 buttons are
        // indexed.
        jobs.waitForText("6222000000000001")
        rule.onAllNodesWithText("微信")[0].assertExists()
        rule.onAllNodesWithText("支付宝")[0].assertExists()
        // Index 2 is the third 设置, which belongs to the bank card row, so it must open setBank.
        rule.onAllNodesWithText("设置")[2].performClick()
        jobs.waitForRoute("setBank")
        // The phone number passed to paymentMethod has to be carried on to setBank as its
        // argument.
        jobs.nav.currentBackStackEntry!!.arguments!!.getString("phone").let { assertEquals("13800000001", it) }
    }

    @Test
    fun setAlipayQrUploadsTheImageAndSavesItWithTheSmsCode() {
        jobs.signIn()
        jobs.go("paymentMethod?phone=13800000001")
        jobs.waitForText("支付宝")
        rule.onAllNodesWithText("设置")[1].performClick()
        jobs.waitForText("设置支付宝")
        // A content URI backed by four bytes stands in for the picked image, so the upload reads a
        // real stream without any gallery app.
        val uri = Uri.parse("content://test.images/qr.png")
        shadowOf(jobs.app.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3, 4)))
        rule.onNodeWithText("上传支付宝收款码").performClick()
        rule.waitForIdle()
        // Robolectric records the picker launch instead of running it; the captured intent is what
        // the result is delivered back to.
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // the picked file's local address hides the prompt at once: the code is asked for once
        // the upload's answer has reached the page
        jobs.answered("upload/image") { shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri)) }
        rule.onNodeWithText("发送").performClick()
        // The send button's label changes once the code is requested, so by then the server has a
        // code on record to read back.
        jobs.waitForNoText("发送")
        fields()[0].performTextInput(jobs.server.lastSmsCode("13800000001", "upmember")!!)
        rule.onNodeWithText("提交").performClick()
        jobs.waitForRoute("paymentMethod")
        // The stored value points under /uploads/, which shows that the uploaded file's server
        // address was saved rather than the local content URI.
        assertTrue(payInfo().get("zfb_image").asString.contains("/uploads/"))
    }

    @Test
    fun setPayRefusesAWrongSmsCodeAndStays() {
        jobs.signIn()
        jobs.go("setPay?type=1&phone=13800000001")
        jobs.waitForText("设置微信")
        // the saved QR comes first, or the stand-in asks for one before it checks the code
        rule.waitUntil(20_000) { rule.waitForIdle(); rule.onAllNodesWithText("上传微信收款码").fetchSemanticsNodes().isEmpty() }
        // A code the server never issued, so the save must be refused.
        fields()[0].performTextInput("000000")
        rule.onNodeWithText("提交").performClick()
        jobs.waitForToast("验证码错误或已过期")
        // Only the route's prefix is compared, because the current route also carries its query
        // arguments.
        assertTrue(jobs.nav.currentDestination!!.route!!.startsWith("setPay"))
    }

    // a phone-sized screen, so that the form's 提交 below its seven rows is on screen
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun setBankCardSavesTheCardWithTheSmsCode() {
        jobs.signIn()
        jobs.go("paymentMethod?phone=13800000001")
        jobs.go("setBank?phone=13800000001")
        jobs.waitForText("6222000000000001")
        // Field 1 is the card number; replacement overwrites the prefilled 6222000000000001
        // instead of appending to it.
        fields()[1].performTextReplacement("6222000000009999")
        rule.onNodeWithText("发送").performClick()
        // Polls the server's record rather than the UI, since the code field is filled with
        // whatever the server issued.
        rule.waitUntil(20_000) { jobs.server.lastSmsCode("13800000001", "upmember") != null }
        // Field 5 is the sixth input, the SMS code box below the card details.
        fields()[5].performTextInput(jobs.server.lastSmsCode("13800000001", "upmember")!!)
        rule.onNodeWithText("提交").performClick()
        jobs.waitForRoute("paymentMethod")
        assertEquals("6222000000009999", payInfo().get("bank_card").asString)
        // The holder's name was not edited, so the prefilled 张三 must be saved along with the new
        // card number.
        assertEquals("张三", payInfo().get("bank_name").asString)
    }

    @Test
    fun findTeamMemberBySearchAndOpenTheTransfer() {
        jobs.signIn()
        jobs.go("friendRecharge")
        jobs.waitForText("13800000002")
        rule.onNodeWithText("13800000003").assertExists()
        // Typing a name and pressing 搜索 filters the team list; the 13800000002 row disappearing
        // shows the filter was applied.
        fields()[0].performTextInput("王五")
        rule.onNodeWithText("搜索").performClick()
        jobs.waitForNoText("13800000002")
        rule.onNodeWithText("充值").performClick()
        jobs.waitForRoute("transfer")
        // The transfer route carries the chosen member's id, 4 for 王五.
        assertEquals("4", jobs.nav.currentBackStackEntry!!.arguments!!.getString("member_id"))
        jobs.waitForText("王五")
    }

    @Test
    fun transferToATeamMemberAfterThePaymentPassword() {
        jobs.signIn()
        jobs.go("friendRecharge")
        jobs.go("transfer?member_id=3")
        jobs.waitForText("李四")
        fields()[0].performTextInput("50")
        rule.onNodeWithText("提交").performClick()
        jobs.waitForText("请输入交易密码")
        // The dialog's field is the last editable node, so passwordField finds it above the page's
        // amount field.
        passwordField().performTextInput("123456")
        rule.onNodeWithText("确定").performClick()
        jobs.waitForRoute("friendRecharge")
        // Sender 1000.00 less 50 is 950.00; the recipient 13800000002 goes from 200.00 to 250.00.
        assertEquals("950.00", jobs.points())
        assertEquals("250.00", jobs.points(jobs.tokenOf("13800000002")))
    }

    @Test
    fun transferRefusesAWrongPaymentPassword() {
        jobs.signIn()
        jobs.go("transfer?member_id=3")
        jobs.waitForText("李四")
        fields()[0].performTextInput("50")
        rule.onNodeWithText("提交").performClick()
        jobs.waitForText("请输入交易密码")
        // fewer than six digits: 确定 does nothing
        passwordField().performTextInput("12345")
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText("请输入交易密码").assertExists()
        // Replacement rather than input, so the five digits already typed do not run into the new
        // six.
        passwordField().performTextReplacement("111111")
        rule.onNodeWithText("确定").performClick()
        jobs.waitForToast("支付密码错误")
        // A refused password leaves the sender's balance at its starting 1000.00.
        assertEquals("1000.00", jobs.points())
        assertTrue(jobs.nav.currentDestination!!.route!!.startsWith("transfer"))
    }

    @Test
    fun exchangeGoldTransferWithTheSmsCode() {
        jobs.signIn()
        // The type value is Chinese text, so it is URI-encoded before it goes into the route's
        // query.
        jobs.go("exchangeTransfer?phone=13800000001&type=" + Uri.encode("转账"))
        jobs.waitForText("兑换金转账")
        // Fields in order: recipient phone, amount, then the SMS code at index 2.
        fields()[0].performTextInput("13800000002")
        fields()[1].performTextInput("10")
        rule.onNodeWithText("发送").performClick()
        rule.waitUntil(20_000) { jobs.server.lastSmsCode("13800000001", "upmember") != null }
        fields()[2].performTextInput(jobs.server.lastSmsCode("13800000001", "upmember")!!)
        rule.onNodeWithText("下一步").performClick()
        jobs.waitForToast("转账成功")
        // 1000.00 less 10 is 990.00 for the sender, and 200.00 plus 10 is 210.00 for the
        // recipient.
        assertEquals("990.00", jobs.points())
        assertEquals("210.00", jobs.points(jobs.tokenOf("13800000002")))
    }

    @Test
    fun exchangeGoldDetailRefundsAnOrderCreditThroughGoUse() {
        jobs.signIn("13800000003")
        jobs.go("profileIntegralList?phone=13800000003")
        // Substring match, because the ledger row wraps 兑换金到账 in further text.
        jobs.waitForText("兑换金到账", substring = true)
        rule.onNodeWithText("初始余额").assertExists()
        rule.onNodeWithText("去使用").performClick()
        jobs.waitForRoute("exchangeTransfer")
        jobs.waitForText("转账退款")
        // the other party of the order (here the platform) is filled in
        jobs.waitForText("13800000000")
        rule.onNodeWithText("发送").performClick()
        rule.waitUntil(20_000) { jobs.server.lastSmsCode("13800000003", "upmember") != null }
        fields()[2].performTextInput(jobs.server.lastSmsCode("13800000003", "upmember")!!)
        rule.onNodeWithText("下一步").performClick()
        jobs.waitForToast("退款成功")
        // After the refund, member 13800000003's balance reads 50.00.
        assertEquals("50.00", jobs.points())
    }

    /** 李四's listing sold to 张三 today: grabbed, paid with a voucher, the payment confirmed by 李四. */
    private fun sellTodayFromLiSi() {
        // Takes the first listing in area 1 priced between 0 and 500, has 13800000001 grab and pay
        // it (pay_type 8 with a voucher), then lets seller 13800000002 confirm receipt, which
        // makes a sale dated today.
        val buyer = jobs.tokenOf("13800000001")
        val listing = jobs.post("loot/getCategoryGoodsList1", """{"specialarea_id":1,"min":0,"max":500,"page":1}""")
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject.get("order_id").asInt
        val order = jobs.post("order/toAddOrder", """{"order_id":"$listing","specialarea_id":1}""", buyer).getAsJsonObject("data").get("order_id").asString
        jobs.post("order/toPay", """{"order_id":"$order","pay_type":"8","payment_voucher":"v.png"}""", buyer)
        jobs.post("order/receipt", """{"order_id":"$order"}""", jobs.tokenOf("13800000002"))
    }

    @Test
    fun totalProfitListShowsSoldOrders() {
        // The sale is made before the seller signs in, so the profit list loads with it on the
        // first request.
        sellTodayFromLiSi()
        jobs.signIn("13800000002")
        jobs.go("profitList")
        jobs.waitForText("我的收益")
        // price 315.00 less cost 300.00 and fee 9.45
        jobs.waitForText("5.55")
    }

    @Test
    fun todaysProfitAndDealListsShowTodaysSales() {
        jobs.signIn("13800000002")
        jobs.go("todayProfitList")
        jobs.waitForText("我的收益")
        rule.onNodeWithText("5.55").assertDoesNotExist()
        // NavController calls must run on the main thread, hence runOnUiThread; popping lets the
        // next go reach the page again and reload it.
        rule.runOnUiThread { jobs.nav.popBackStack() }
        sellTodayFromLiSi()
        jobs.go("todayProfitList")
        jobs.waitForText("5.55")
        rule.runOnUiThread { jobs.nav.popBackStack() }
        jobs.go("todayDealList")
        // 315.00 is the sold listing's price, as used in the profit calculation above.
        jobs.waitForText("315.00")
    }

    @Test
    fun profileShowsTheGreenPointsBalance() {
        jobs.signIn()
        // Opens the profile tab through its bottom label.
        rule.onNodeWithText("我的").performClick()
        // the balance 绿色积分记录 lists (初始余额 500.00), not the phone number
        jobs.waitForText("绿色积分: 500.00")
    }

    @Test
    fun warehouseAndGreenPointsRecordsListTheLedgers() {
        jobs.signIn()
        jobs.go("wareList")
        jobs.waitForText("交易明细")
        // The warehouse ledger shows its amount with one decimal place, unlike the two-place green
        // points ledger.
        jobs.waitForText("2000.0")
        rule.runOnUiThread { jobs.nav.popBackStack() }
        jobs.go("transactionList")
        jobs.waitForText("绿色积分记录")
        jobs.waitForText("500.00")
        rule.onNodeWithText("初始余额").assertExists()
    }
}
