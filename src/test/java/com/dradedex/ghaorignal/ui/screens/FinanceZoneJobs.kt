package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavHostController
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.dradedex.ghaorignal.MyApplication
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import shop.ShopServer

/** What the D and E job tests share: the stand-in server, a signed-in member, the nav host's controller. */
class FinanceZoneJobs(private val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>) {
    val app = RuntimeEnvironment.getApplication() as MyApplication
    val server: ShopServer = ShopServer.start(0).also {
        app.getSharedPreferences("base_urls", Context.MODE_PRIVATE).edit().putString("selected", it.baseUrl()).commit()
        runBlocking { app.preferenceManager.setPrivacyAgreed() }
    }
    var token = ""

    /** Signs in over the stand-in's login, as the login page does, and saves the token. */
    fun signIn(phone: String = "13800000001") {
        token = tokenOf(phone)
        runBlocking { app.preferenceManager.saveToken(token) }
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

    fun waitForText(text: String, substring: Boolean = false) =
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    fun waitForRoute(prefix: String) = rule.waitUntil(20_000) { rule.waitForIdle(); nav.currentDestination?.route?.startsWith(prefix) == true }

    /** Waits for a toast that shows [text] (a later toast may already have followed it). */
    fun waitForToast(text: String) = rule.waitUntil(20_000) {
        rule.waitForIdle()
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts.any { it.view?.findViewById<TextView>(com.dradedex.ghaorignal.R.id.message)?.text?.toString() == text }
    }
}
