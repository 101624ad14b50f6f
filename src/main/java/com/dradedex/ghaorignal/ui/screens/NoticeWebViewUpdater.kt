/*
 * Reloads an existing WebView with the notice content on every call, choosing URL or inline HTML
 * by the same prefix test as the factory.
 */
package com.dradedex.ghaorignal.ui.screens

import android.webkit.WebView

internal class NoticeWebViewUpdater(private val htmlContent: String) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        if (htmlContent.startsWith("http", true)) {
            webView.loadUrl(htmlContent)
        } else {
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null)
        }
    }
}
