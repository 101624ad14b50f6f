/*
 * Loads the stored url into whichever WebView it is called with, and does nothing when that url is
 * empty.
 */
package com.dradedex.ghaorignal.ui.screens

import android.webkit.WebView

internal class WebViewUrlLoader(private val url: String) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        if (url.isNotEmpty()) webView.loadUrl(url)
    }
}
