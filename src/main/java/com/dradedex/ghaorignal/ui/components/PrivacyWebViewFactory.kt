/*
 * Creates the policy WebView for AndroidView, configures it and starts the first load.
 */
package com.dradedex.ghaorignal.ui.components

import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

class PrivacyWebViewFactory(
    private val privacyUrl: String?,
    private val privacyHtml: String?
) : (Context) -> WebView {
    
    /**
     * JavaScript stays off while DOM storage stays on. A non-blank URL is loaded directly;
     * otherwise the HTML string is loaded with no base URL, or an empty page when the HTML is
     * null.
     */
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            settings.javaScriptEnabled = false
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            setBackgroundColor(Color.WHITE)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            webViewClient = android.webkit.WebViewClient()

            if (!privacyUrl.isNullOrBlank()) {
                loadUrl(privacyUrl)
            } else {
                loadDataWithBaseURL(null, privacyHtml ?: "", "text/html", "utf-8", null)
            }
        }
    }
}
