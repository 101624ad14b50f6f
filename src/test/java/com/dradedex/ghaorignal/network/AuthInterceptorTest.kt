/*
 * Checks that AuthInterceptor, placed ahead of a final interceptor that returns a canned 200
 * reply, adds the token saved in PreferenceManager and fixed Referer and User-Agent headers to the
 * outgoing request, and leaves the response body as the next interceptor gave it. No network is
 * used, because the final interceptor never calls proceed.
 */
package com.dradedex.ghaorignal.network

import com.dradedex.ghaorignal.utils.PreferenceManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    @Test
    fun addsTheStoredTokenAndFixedHeadersAndKeepsTheBody() {
        val prefs = PreferenceManager(RuntimeEnvironment.getApplication())
        // saveToken suspends, so runBlocking makes the write finish before the call runs; the
        // token header assertion depends on the stored value already being there.
        runBlocking { prefs.saveToken("tok-9") }
        // Holds the request as it reaches the last interceptor, which is after AuthInterceptor has
        // added its headers.
        var seen: Request? = null
        // the last interceptor answers in place of the network
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(prefs))
            .addInterceptor(Interceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{\"code\":1}".toResponseBody()).build()
            })
            .build()

        // The loopback URL is never contacted; the body read here is the one built by the final
        // interceptor.
        val body = client.newCall(Request.Builder().url("http://127.0.0.1/member/login").build()).execute().body!!.string()

        assertEquals("{\"code\":1}", body)
        assertEquals("tok-9", seen!!.header("token"))
        assertEquals("https://shop.example/h5/h5.html", seen!!.header("Referer"))
        assertEquals(true, seen!!.header("User-Agent")!!.contains("Firefox"))
    }
}
