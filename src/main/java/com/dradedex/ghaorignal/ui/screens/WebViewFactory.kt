/*
 * Builds a WebView for a given context with JavaScript, DOM storage, default caching, a white
 * background and software rendering, then loads the stored url.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

internal class WebViewFactory(private val url: String) : (Context) -> WebView {
    override fun invoke(context: Context) =
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            setBackgroundColor(android.graphics.Color.WHITE)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            webViewClient = WebViewClient()
            // The qualifier is needed because inside apply a bare url would resolve to the
            // WebView's own url property; an empty url leaves the page blank.
            if (this@WebViewFactory.url.isNotEmpty()) loadUrl(this@WebViewFactory.url)
        }
}
