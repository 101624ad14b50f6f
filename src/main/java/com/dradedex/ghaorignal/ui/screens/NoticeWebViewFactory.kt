/*
 * Creates a WebView for a notice with JavaScript and DOM storage on, a white background and
 * software rendering, then loads either a remote address or inline HTML.
 */
package com.dradedex.ghaorignal.ui.screens

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

internal class NoticeWebViewFactory(private val htmlContent: String) : (Context) -> WebView {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
            setBackgroundColor(0xFFFFFFFF.toInt())
            setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
            // A plain WebViewClient keeps clicked links loading inside this WebView instead of an
            // external browser.
            webViewClient = WebViewClient()
            if (htmlContent.startsWith("http", true)) {
                loadUrl(htmlContent)
            } else {
                loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null)
            }
        }
    }
}
