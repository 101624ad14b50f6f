package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.test.ext.junit.rules.ActivityScenarioRule
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.dradedex.ghaorignal.MyApplication
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import shop.ShopServer

/** What the UI job tests share: the stand-in server, a signed-in member, the nav host's controller, waits. */
class FinanceZoneJobs(private val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>, agreed: Boolean = true) {
    val app = RuntimeEnvironment.getApplication() as MyApplication
    val server: ShopServer = ShopServer.start(0).also {
        app.getSharedPreferences("base_urls", Context.MODE_PRIVATE).edit().putString("selected", it.baseUrl()).commit()
        if (agreed) runBlocking { app.preferenceManager.setPrivacyAgreed() }
    }
    var token = ""

    /** The targets of the image loads Coil has started and not yet ended (its listener runs on the main thread). */
    private val imagesLoading = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())

    init {
        // the app's loader (Coil's default) with a listener that tells when its loads end
        Coil.setImageLoader(ImageLoader.Builder(app).eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) { imagesLoading += request.target }
            override fun onSuccess(request: ImageRequest, result: SuccessResult) { imagesLoading -= request.target }
            override fun onError(request: ImageRequest, result: ErrorResult) { imagesLoading -= request.target }
            override fun onCancel(request: ImageRequest) { imagesLoading -= request.target }
        }).build())
    }
    val appViewModel get() = ViewModelProvider(rule.activity)[AppViewModel::class.java]

    /** Signs in over the stand-in's login, as the login page does, and saves the token ([inApp]: until the app holds it); the token. */
    fun signIn(phone: String = "13800000001", inApp: Boolean = false) = tokenOf(phone).also {
        token = it
        runBlocking { app.preferenceManager.saveToken(it) }
        if (inApp) rule.waitUntil(20_000) { appViewModel.preferenceValue.value == it }
    }

    /** Signs in over the stand-in only (not in the app); the member's token. */
    fun tokenOf(phone: String) =
        post("member/login", """{"phone":"$phone","password":"123456"}""", "").getAsJsonObject("data").get("token").asString

    /** One call to the stand-in as the signed-in member (or as [as]); the whole reply. */
    fun post(path: String, json: String = "{}", `as`: String = token, method: String = "POST"): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("token", `as`)
        if (method == "POST") {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(json.toByteArray()) }
        }
        return c.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonObject }
    }

    /** [post] with the body's fields given as pairs. */
    fun call(path: String, `as`: String = token, vararg fields: Pair<String, Any>) = post(path, Gson().toJson(mapOf(*fields)), `as`)

    /** The signed-in member's 兑换金 (points) balance, read from the stand-in. */
    fun points(`as`: String = token) = post("member/getMemberDetails", "{}", `as`).getAsJsonObject("data").get("points").asString

    /** The nav host's controller, found through the activity lifecycle observer it registers. */
    val nav: NavHostController by lazy {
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
    fun go(route: String) = rule.runOnUiThread { nav.navigate(route) }

    fun count(text: String, substring: Boolean = false) = rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().size

    fun waitForText(text: String, substring: Boolean = false) = rule.waitUntil(20_000) { count(text, substring) > 0 }

    fun waitForNoText(text: String) = rule.waitUntil(20_000) { count(text) == 0 }

    /** Clicks the first node showing [text], trying again while a reload replaces the nodes. */
    fun click(text: String) {
        waitForText(text)
        rule.waitUntil(20_000) { runCatching { rule.onAllNodesWithText(text).onFirst().performClick() }.isSuccess }
        rule.waitForIdle()
    }

    /** Agrees to the privacy terms asked at the first start. */
    fun agreePrivacy() {
        waitForText("同意并继续")
        rule.onNodeWithText("同意并继续").performClick()
        waitForNoText("同意并继续")
    }

    /** Scrolls [column] to [text] once the list holds it (a next page or a reload comes over HTTP). */
    fun scrollUntilShown(column: SemanticsNodeInteraction, text: String) =
        rule.waitUntil(10_000) { runCatching { column.performScrollToNode(hasText(text)) }.isSuccess }

    /**
     * The node showing [text] once it stands where it stays: no call or image load is running and
     * its place and size (not empty) are alike on two checks in a row.
     */
    fun settled(text: String): SemanticsNodeInteraction {
        var last: Rect? = null
        rule.waitUntil(20_000) {
            rule.waitForIdle()
            // where the node is laid out, also below the visible part of a scrolled column
            val bounds = runCatching { rule.onNodeWithText(text).fetchSemanticsNode().run { Rect(positionInRoot, size.toSize()) } }.getOrNull()
                ?.takeIf { !it.isEmpty && imagesLoading.isEmpty() && !callsRunning() }
            (bounds != null && bounds == last).also { last = bounds }
        }
        return rule.onNodeWithText(text)
    }

    private fun callsRunning() = Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }

    fun waitForRoute(prefix: String) = rule.waitUntil(20_000) { rule.waitForIdle(); nav.currentDestination?.route?.startsWith(prefix) == true }

    /** Waits for a toast that shows [text] (a later toast may already have followed it). */
    fun waitForToast(text: String) = rule.waitUntil(20_000) { rule.waitForIdle(); text in toasts() }

    /** The texts of the toasts shown so far. */
    fun toasts() = org.robolectric.Shadows.shadowOf(app).shownToasts.map { it.view?.findViewById<TextView>(com.dradedex.ghaorignal.R.id.message)?.text.toString() }

    /** Runs block while the stand-in server's log lines are captured; returns them. */
    fun serverLog(block: (java.io.ByteArrayOutputStream) -> Unit): String {
        val log = java.io.ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(java.io.PrintStream(log, true))
        try {
            block(log)
        } finally {
            System.setOut(stdout)
        }
        return log.toString()
    }

    /**
     * Runs [action], then waits until the stand-in has answered [count] requests to [path] and the
     * app has taken the answers in (no OkHttp call running, its main-thread work done).
     */
    fun answered(path: String, count: Int = 1, action: () -> Unit) = serverLog { log ->
        action()
        rule.waitUntil(20_000) {
            rule.waitForIdle()
            log.toString().split("$path -> ").size > count && !callsRunning()
        }
        rule.waitForIdle()
    }
}
