/*
 * Runs MainActivity under Robolectric with a Compose test rule and checks the notice list,
 * agreement pages, the web-page route, the QR scanner, the shop-address manager and the address
 * book. Each test reaches a route through the FinanceZoneJobs helper built on the rule, waits for
 * text or a route, then asserts on the Compose tree, the navigation back stack, Robolectric
 * shadows of the activity, WebView and toasts, or on data read back through the app's api. Text
 * drawn by classic Android views is found by walking the view hierarchy instead of the semantics
 * tree. The helper's server is stopped after every test.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.ShopServer

/** Notices, agreements, web page, scanner, shop address, address book. */
@RunWith(RobolectricTestRunner::class)
class OtherJobsTest {
    /**
     * Launches a fresh MainActivity for each test; every Compose finder and wait below goes
     * through this rule.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Built when the test instance is created, from the same rule, so its navigation, server and
     * app handles belong to this test's activity.
     */
    private val jobs = FinanceZoneJobs(rule)

    /**
     * JUnit runs this after every test, whether it passed or failed, so the server never outlives
     * its test.
     */
    @After
    fun stop() = jobs.server.stop()

    /**
     * Depth-first, pre-order walk that collects the decor view and every descendant view, so
     * content attached with addContentView is found too. Only real android.view.View objects
     * appear; text drawn by Compose is not a TextView and is searched with the semantics finders
     * instead.
     */
    private fun views(): List<android.view.View> {
        val out = mutableListOf<android.view.View>()
        fun walk(v: android.view.View) {
            out += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(rule.activity.window.decorView)
        return out
    }

    /**
     * The notice detail and web-page routes show a WebView; callers use single(), which throws if
     * there are none or more than one.
     */
    private fun webViews() = views().filterIsInstance<WebView>()

    /**
     * Polls for up to 10 s; contains() is a substring match, so a TextView whose text is longer
     * than the expected sentence still counts.
     */
    private fun waitForViewText(text: String) =
        rule.waitUntil(10_000) { views().any { it is android.widget.TextView && it.text.contains(text) } }

    @Test
    fun noticeOpensItsDetail() {
        jobs.go("noticeList")
        jobs.waitForText("平台上线公告")
        rule.onNodeWithText("系统消息").assertExists()
        rule.onNodeWithText("寄售交易规则").performClick()
        // The WebView's load happens after the page composes, so the looper is idled before its
        // shadow is read.
        jobs.waitForText("详情")
        rule.waitForIdle()
        // The shadow keeps the arguments of the last loadDataWithBaseURL call, so this checks the
        // HTML handed to the WebView, not anything rendered.
        assertEquals("<p>抢购后请在30分钟内完成付款并上传凭证。</p>", shadowOf(webViews().single()).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun agreementShowsTheDocumentOfItsTitle() {
        // The title travels as a query argument; Uri.encode escapes the non-ASCII text so the
        // route parses back to the same title.
        jobs.go("agreement?title=" + android.net.Uri.encode("关于我们"))
        waitForViewText("一个用于测试与本地运行的示例商城。")
        rule.onNodeWithText("关于我们").assertExists()
        // The back button is found by its content description, since it carries no text.
        rule.onNodeWithContentDescription("返回").performClick()
        jobs.waitForRoute("home")
        // without a title the page shows 认证服务
        jobs.go("agreement")
        jobs.waitForText("认证服务")
        waitForViewText("实名信息仅用于身份核验。")
    }

    @Test
    fun loginPagePrivacyLinkShowsThePrivacyText() {
        jobs.go("login")
        jobs.waitForText("《用户隐私协议》")
        // The link opens the privacy document; the page's text comes from a classic view, hence
        // waitForViewText.
        rule.onNodeWithText("《用户隐私协议》").performClick()
        waitForViewText("我们仅收集提供服务所必需的信息。")
        rule.onNodeWithText("隐私政策").assertExists()
    }

    @Test
    fun webPageLoadsItsEncodedUrl() {
        // The URL holds its own ? and &; unencoded they would be read as arguments of the myWeb
        // route, so the test requires the WebView to receive it whole.
        val url = "https://web.example/h5/privacy.html?a=1&b=2"
        jobs.go("myWeb?url=" + android.net.Uri.encode(url))
        // Waits for the WebView to exist, then idles so its loadUrl call has run before the shadow
        // is read.
        rule.waitUntil(10_000) { webViews().isNotEmpty() }
        rule.waitForIdle()
        assertEquals(url, shadowOf(webViews().single()).lastLoadedUrl)
    }

    /** Opens the scanner route; returns the request it made: ScannerCaptureActivity for a result. */
    private fun openScanner(): Intent {
        // The scanner route draws no page: it starts an activity for a result.
        // nextStartedActivityForResult consumes the recorded start, so each call here needs a new
        // navigation to the route.
        jobs.go("scanner")
        rule.waitForIdle()
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        // component!! fails the test if the intent was implicit rather than aimed at
        // ScannerCaptureActivity.
        assertEquals(ScannerCaptureActivity::class.java.name, started.intent.component!!.className)
        return started.intent
    }

    /** The scanner activity answers as zxing's capture does: RESULT_OK with SCAN_RESULT, or cancelled. */
    private fun scan(contents: String?) {
        val request = openScanner()
        // Null contents give no data intent, which stands for a cancelled scan.
        val data = contents?.let { Intent().putExtra("SCAN_RESULT", it) }
        // The result is delivered on the UI thread because the activity's result handler goes on
        // to navigate.
        rule.runOnUiThread { shadowOf(rule.activity).receiveResult(request, if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data) }
        rule.waitForIdle()
    }

    /**
     * Null when there is no current entry or the argument is absent.
     */
    private fun currentArg(key: String) = jobs.nav.currentBackStackEntry?.arguments?.getString(key)

    @Test
    fun scannedRegisterLinkOpensRegisterWithTheMemberId() {
        // The member_id query value of a register link should become the memberId argument, here
        // 7.
        scan("https://shop.example/h5/apiLogin/register.html?member_id=7")
        jobs.waitForRoute("register?memberId=")
        assertEquals("7", currentArg("memberId"))
        // the scanner left the back stack
        assertEquals("home", jobs.nav.previousBackStackEntry?.destination?.route)
    }

    @Test
    fun scannedTransferLinkNeedsLoginAndOtherTextOpensTheWebPage() {
        // The link keeps its parameters after the # fragment; midt=88 should become the orderId.
        val transfer = "https://shop.example/h5/#/pages/personal/zhuanzhang?midt=88"
        // Not signed in yet, so the transfer link should lead to login with a toast.
        scan(transfer)
        jobs.waitForRoute("login")
        jobs.waitForToast("请先登录")

        // Leaves the login page, then signs in through the app before scanning the same link
        // again.
        rule.runOnUiThread { jobs.nav.popBackStack() }
        jobs.signIn(inApp = true)
        scan(transfer)
        jobs.waitForRoute("exchangeTransfer")
        // The phone is the signed-in account's number, not a value taken from the link.
        assertEquals("13800000001", currentArg("phone"))
        assertEquals("转账", currentArg("type"))
        assertEquals("88", currentArg("orderId"))

        rule.runOnUiThread { jobs.nav.popBackStack() }
        // Any other text falls through to the web-page route with the text as its URL.
        scan("https://web.example/page?a=1&b=2")
        rule.waitUntil(10_000) { webViews().isNotEmpty() }
        rule.waitForIdle()
        assertEquals("https://web.example/page?a=1&b=2", shadowOf(webViews().single()).lastLoadedUrl)

        rule.runOnUiThread { jobs.nav.popBackStack() }
        // A cancelled scan shows a toast and leaves the user on home.
        scan(null)
        assertEquals("已取消", ShadowToast.getTextOfLatestToast())
        assertEquals("home", jobs.nav.currentDestination?.route)
    }

    @Test
    fun scannedTextWithPercentAndPlusOpensTheWebPageUnchanged() {
        // Contains % and +, which a URL-decoding step would alter or reject; the assertion
        // requires the WebView to get the text exactly as scanned.
        val text = "会员卡 100% 正品 a+b"
        scan(text)
        rule.waitUntil(10_000) { webViews().isNotEmpty() }
        rule.waitForIdle()
        assertEquals(text, shadowOf(webViews().single()).lastLoadedUrl)
    }

    @Test
    fun scanWithoutCameraPermissionExplainsThenPointsToSettings() {
        // No camera permission is granted in this test, so tapping 扫一扫 first shows an explanation
        // dialog.
        jobs.waitForText("扫一扫")
        rule.onNodeWithText("扫一扫").performClick()
        jobs.waitForText("扫一扫需要使用相机权限，是否允许？")
        rule.onNodeWithText("提示").assertExists()
        // 取消 only closes the dialog; no permission is requested.
        rule.onNodeWithText("取消").performClick()
        rule.onNodeWithText("提示").assertDoesNotExist()
        // 确定 asks for the camera; refused, the second dialog points to the settings
        rule.onNodeWithText("扫一扫").performClick()
        rule.onNodeWithText("确定").performClick()
        // The shadow records the permission request; Robolectric does not answer it, so a denial
        // is fed back to the activity by hand.
        val request = shadowOf(rule.activity).lastRequestedPermission
        rule.runOnUiThread { rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)) }
        jobs.waitForText("请前往设置开启相机权限后再使用扫一扫功能。")
        rule.onNodeWithText("权限申请").assertExists()
        rule.onNodeWithText("去设置").assertExists()
        rule.onNodeWithText("取消").performClick()
        rule.onNodeWithText("权限申请").assertDoesNotExist()
    }

    /**
     * Draws a 240×240 white PNG; with text, each set cell of the ZXing BitMatrix becomes a black
     * pixel, and with null the image stays blank and holds no code. Returns a file Uri for the
     * album pick.
     */
    private fun qrImage(text: String?): Uri {
        val size = 240
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.WHITE)
        if (text != null) {
            val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
            for (x in 0 until size) for (y in 0 until size) if (m[x, y]) bmp.setPixel(x, y, Color.BLACK)
        }
        // Named by the text's hash (null hashes to 0), so the same text reuses and overwrites one
        // file in the app's cache directory.
        val file = File(jobs.app.cacheDir, "pick-${text.hashCode()}.png")
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Picks [image] from the album in the scanner activity the route started. */
    private fun pickFromAlbum(scanner: ScannerCaptureActivity, image: Uri) {
        // Toast count before the pick, so the wait below can tell when a new toast arrives.
        val toasts = ShadowToast.shownToastCount()
        // !! fails the test if the scanner layout has no album button.
        scanner.findViewById<android.view.View>(com.dradedex.ghaorignal.R.id.zxing_btn_album)!!.performClick()
        val pick = shadowOf(scanner).nextStartedActivityForResult
        // The album pick must be a GET_CONTENT request; its result carries the image Uri as data.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        // the image is decoded off the main thread, then answered on it
        for (i in 0 until 50) {
            // Stops once the scanner finishes (a code was read) or a new toast appears (none was
            // read); at most 50 rounds of 100 ms, about 5 s, idling the main looper each round to
            // run the posted answer. It returns quietly on timeout, leaving the caller's
            // assertions to fail.
            if (scanner.isFinishing || ShadowToast.shownToastCount() > toasts) break
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun albumImageIsDecodedIntoTheScanResult() {
        // Granted up front so the scanner activity sets up with the camera allowed.
        shadowOf(jobs.app).grantPermissions(android.Manifest.permission.CAMERA)
        val request = openScanner()
        // Robolectric records started activities without launching them, so the scanner is built
        // by hand from the intent MainActivity sent.
        val scanner = Robolectric.buildActivity(ScannerCaptureActivity::class.java, request).setup().get()

        // an image without a code says so and the scanner stays open
        pickFromAlbum(scanner, qrImage(null))
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast())
        assertEquals(false, scanner.isFinishing)

        pickFromAlbum(scanner, qrImage("https://shop.example/h5/apiLogin/register.html?member_id=9"))
        // A decoded code finishes the scanner with its result set.
        assertEquals(true, scanner.isFinishing)
        val answer = shadowOf(scanner)
        // Relays the scanner's result code and intent to MainActivity as the answer to its
        // original request, as the system would.
        rule.runOnUiThread { shadowOf(rule.activity).receiveResult(request, answer.resultCode, answer.resultIntent) }
        jobs.waitForRoute("register?memberId=")
        assertEquals("9", currentArg("memberId"))
    }

    @Test
    fun shopAddressesAreAddedEditedDeletedAndSelected() {
        // A second server on port 0, which takes any free port; finally stops it even when an
        // assertion fails.
        val other = ShopServer.start(0)
        try {
            // Both servers' addresses are saved before the page opens; commit() writes
            // synchronously, so the page reads them.
            val prefs = jobs.app.getSharedPreferences("base_urls", Context.MODE_PRIVATE)
            prefs.edit().putStringSet("urls", setOf(jobs.server.baseUrl(), other.baseUrl())).commit()
            jobs.go("manageBaseUrl")
            jobs.waitForText(other.baseUrl())
            // Listed though it was not seeded; the edit below shows it written into the saved set
            // once the list is saved.
            rule.onNodeWithText("https://site.example/").assertExists()
            // Rereads the saved set on each call; the non-null default makes !! hold.
            fun urls() = prefs.getStringSet("urls", emptySet())!!

            // add: the domain is normalized to https://…/
            rule.onNode(hasSetTextAction()).performTextInput("http://www.shop2.example")
            rule.onNodeWithText("添加").performClick()
            jobs.waitForText("https://shop2.example/")
            assertTrue("https://shop2.example/" in urls())

            // edit: the row's domain comes into the field; 保存 replaces the entry in place
            rule.onAllNodesWithText("编辑").onLast().performClick()
            // The field holds only the bare domain, without scheme or slash.
            rule.onNode(hasSetTextAction()).assertTextEquals("shop2.example")
            rule.onNode(hasSetTextAction()).performTextReplacement("shop3.example")
            rule.onNodeWithText("保存").performClick()
            jobs.waitForText("https://shop3.example/")
            rule.onNodeWithText("https://shop2.example/").assertDoesNotExist()
            // Four entries: the two servers, the listed site.example, and shop3 in place of shop2.
            assertEquals(setOf(jobs.server.baseUrl(), other.baseUrl(), "https://site.example/", "https://shop3.example/"), urls())

            // delete
            rule.onAllNodesWithText("删除").onLast().performClick()
            jobs.waitForNoText("https://shop3.example/")
            assertTrue("https://shop3.example/" !in urls())

            // an edit to an address already listed leaves one row of it, as the saved set has
            rule.onNode(hasSetTextAction()).performTextInput("shop4.example")
            rule.onNodeWithText("添加").performClick()
            jobs.waitForText("https://shop4.example/")
            rule.onAllNodesWithText("编辑").onLast().performClick()
            rule.onNode(hasSetTextAction()).performTextReplacement("site.example")
            rule.onNodeWithText("保存").performClick()
            jobs.waitForNoText("https://shop4.example/")
            // Editing shop4 into site.example must not leave two rows of it; the set holds it
            // once.
            assertEquals(1, jobs.count("https://site.example/"))
            assertEquals(setOf(jobs.server.baseUrl(), other.baseUrl(), "https://site.example/"), urls())

            // select: saved under "selected", the app restarts, and the next request goes there
            rule.onNodeWithText(other.baseUrl()).performClick()
            assertEquals(other.baseUrl(), prefs.getString("selected", null))
            // Selecting starts a new MainActivity and finishes this one.
            assertEquals(MainActivity::class.java.name, shadowOf(rule.activity).nextStartedActivity.component!!.className)
            assertTrue(rule.activity.isFinishing)
            // A request through the app's api now returns banner thumbs under the other server's
            // address; the thumb is the failure message.
            val banner = runBlocking { jobs.app.api.getBannerList() }.data.first()
            assertTrue(banner.thumb, banner.thumb.startsWith(other.baseUrl()))
        } finally {
            other.stop()
        }
    }

    /** Waits in real time for work that answers on the main thread (a request, then navigation). */
    private fun poll(condition: () -> Boolean) {
        for (i in 0 until 50) {
            rule.waitForIdle()
            if (condition()) return
            Thread.sleep(100)
        }
        assertTrue(condition())
    }

    /**
     * Reads the signed-in user's addresses straight from the server, bypassing the UI.
     */
    private fun addresses() = runBlocking { jobs.app.api.getAddressList() }.data

    @Test
    fun addressBookSetsDefaultDeletesEditsAndSelects() {
        jobs.signIn(inApp = true)
        // Adds a second, non-default address; the seeded 张三 address stays the default.
        runBlocking { jobs.app.api.addAddress(mapOf("name" to "王五", "phone" to "13900000000", "detail" to "深南大道2号", "region" to "440000,440300,440304", "is_default" to "0")) }
        jobs.go("addressList")
        jobs.waitForText("收货人: 王五")
        rule.onNodeWithText("收货人: 张三").assertExists()

        // the default one is told so; the other becomes the default
        rule.onAllNodesWithText("默认地址")[0].performClick()
        jobs.waitForToast("已经是默认地址了")
        rule.onAllNodesWithText("默认地址")[1].performClick()
        // Waits until the server reports exactly one default and it is 王五.
        rule.waitUntil(10_000) { addresses().single { it.is_default == 1 }.name == "王五" }

        // edit opens the address form for that address; 添加新地址 opens it empty
        val wang = addresses().single { it.name == "王五" }
        rule.onAllNodesWithText("编辑")[1].performClick()
        jobs.waitForRoute("addAddress")
        // Editing passes isEdit=true and the address id; 添加新地址 passes isEdit=false.
        assertEquals(true, jobs.nav.currentBackStackEntry!!.arguments!!.getBoolean("isEdit"))
        assertEquals(wang.address_id.toString(), currentArg("addressId"))
        rule.runOnUiThread { jobs.nav.popBackStack() }
        rule.onNodeWithText("添加新地址").performClick()
        jobs.waitForRoute("addAddress")
        assertEquals(false, jobs.nav.currentBackStackEntry!!.arguments!!.getBoolean("isEdit"))
        rule.runOnUiThread { jobs.nav.popBackStack() }

        // delete
        rule.waitUntil(10_000) { rule.onAllNodesWithText("删除").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("删除")[1].performClick()
        jobs.waitForNoText("收货人: 王五")
        assertEquals(listOf("张三"), addresses().map { it.name })

        // selecting an address (for an order) makes it the default and goes back
        rule.onNodeWithText("体育西路1号", useUnmergedTree = true).performClick()
        // Selecting sets the default by a request, then navigates back, so the wait is in real
        // time.
        poll { jobs.nav.currentDestination?.route == "home" }
        // 张三 lost the default to 王五 earlier; selecting it makes it the default again.
        assertEquals(1, addresses().single().is_default)
    }

    /**
     * The i-th text field in tree order: 0 name, 1 phone, 2 detail.
     */
    private fun field(i: Int) = rule.onAllNodes(hasSetTextAction())[i]

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height: the form and its 保存 button fit
    fun newAddressIsSavedWithItsPickedRegion() {
        jobs.signIn(inApp = true)
        jobs.go("addressList")
        jobs.waitForText("添加新地址")
        rule.onNodeWithText("添加新地址").performClick()
        jobs.waitForText("添加收货地址")
        field(0).performTextInput("赵六")
        field(1).performTextInput("13700000000")
        field(2).performTextInput("科技园1号")
        // The region picker takes province, city and district in turn, then shows them joined as
        // one label.
        rule.onNodeWithText("省、市、县（区）").performClick()
        jobs.waitForText("广东省")
        rule.onNodeWithText("广东省").performClick()
        rule.onNodeWithText("深圳市").performClick()
        rule.onNodeWithText("南山区").performClick()
        jobs.waitForText("广东省深圳市南山区")
        rule.onNodeWithText("保存").performClick()
        poll { jobs.nav.currentDestination?.route == "addressList" }
        val added = addresses().single { it.name == "赵六" }
        // Province, city and district ids from the picked names, and a new address is not the
        // default.
        assertEquals(listOf(440000, 440300, 440305, 0), listOf(added.province_id, added.city_id, added.region_id, added.is_default))
        assertEquals("13700000000" to "科技园1号", added.phone to added.detail)
        jobs.waitForText("收货人: 赵六")
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height: the form and its 保存 button fit
    fun addressFormRefusesEmptyFieldsAndEditsAnAddress() {
        jobs.signIn(inApp = true)
        jobs.go("addAddress")
        jobs.waitForText("添加收货地址")
        // Every field empty: saving is refused with a toast.
        rule.onNodeWithText("保存").performClick()
        jobs.waitForToast("请保持所有信息填写完整")
        // every field but the region
        field(0).performTextInput("赵六")
        field(1).performTextInput("13700000000")
        field(2).performTextInput("科技园1号")
        // Clears the toasts recorded so far, so the one found next comes from the second 保存.
        ShadowToast.reset()
        rule.onNodeWithText("保存").performClick()
        jobs.waitForToast("请保持所有信息填写完整")
        // Neither refused save reached the server; only the seeded address exists.
        assertEquals(listOf("张三"), addresses().map { it.name })
        rule.runOnUiThread { jobs.nav.popBackStack() }

        // edit: the form is filled from the address, and 保存 changes it
        val id = addresses().single().address_id
        // Opens the form in edit mode for the seeded address by its id.
        jobs.go("addAddress?isEdit=true&addressId=$id")
        // The form shows the stored region, its names separated by spaces.
        jobs.waitForText("广东省 广州市 天河区")
        field(2).assertTextEquals("体育西路1号")
        field(2).performTextReplacement("体育西路2号")
        rule.onNodeWithText("保存").performClick()
        // Saving this edit ends on home.
        poll { jobs.nav.currentDestination?.route == "home" }
        val edited = addresses().single()
        assertEquals(listOf("张三", "体育西路2号"), listOf(edited.name, edited.detail))
        // Only the detail changed: the region ids and the default flag stay.
        assertEquals(listOf(440000, 440100, 440106, 1), listOf(edited.province_id, edited.city_id, edited.region_id, edited.is_default))
    }
}
