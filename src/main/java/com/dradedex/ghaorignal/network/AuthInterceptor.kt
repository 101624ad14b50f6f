package com.dradedex.ghaorignal.network

import android.util.Log

import com.dradedex.ghaorignal.utils.PreferenceManager

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Application interceptor: adds the token and fixed headers, logs sizes, and re-wraps the response
 * body after reading it.
 */
class AuthInterceptor(
    val preferenceManager: PreferenceManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // intercept is synchronous, so runBlocking holds this OkHttp thread until the token flow
        // emits. first() throws if the flow completes empty.
        val token = runBlocking(EmptyCoroutineContext) {
            preferenceManager.tokenFlow.first()
        }

        // ====== 打印请求信息 ======
        val request = chain.request()
        Log.d("Network", "Request URL: ${request.url}")

        val requestBody = request.body
        requestBody?.let {
             Log.d("Network", "Request Body: ${it.contentLength()} bytes, ${it.contentType()}")
        }

        val builder = request.newBuilder()

        // With no token the header is left off and the request goes out unauthenticated.
        token?.let {
            builder.addHeader("token", it)
        }

        // addHeader appends rather than replaces, so any existing Referer or User-Agent stays
        // alongside these.
        builder.addHeader("Referer", "https://shop.example/h5/h5.html")
        builder.addHeader(
            "User-Agent",
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:143.0) Gecko/20100101 Firefox/143.0"
        )

        val response = chain.proceed(builder.build())

        val responseBody = response.body
        // bytes() reads the whole body into memory and closes it, so large responses are fully
        // buffered.
        val bodyBytes = responseBody?.bytes()

        // ====== 打印响应信息 ======
        Log.d("Network", "Response Body: ${bodyBytes?.size ?: 0} bytes, ${responseBody?.contentType()}")

        // 因为 responseBody 已经被消费，需要重新包装
        val newBody = bodyBytes?.let {
            // The original body is consumed, so the same bytes are wrapped again with its content
            // type. A null body stays null.
            it.toResponseBody(responseBody?.contentType())
        }

        return response.newBuilder()
            .body(newBody)
            .build()
    }
}
