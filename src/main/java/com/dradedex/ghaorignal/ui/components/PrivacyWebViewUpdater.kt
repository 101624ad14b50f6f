/*
 * Reloads the policy content into an existing WebView, using the same source choice as the
 * factory.
 */
package com.dradedex.ghaorignal.ui.components

import android.webkit.WebView

class PrivacyWebViewUpdater(
    private val privacyUrl: String?,
    private val privacyHtml: String?
): (WebView) -> Unit {

    /**
     * The URL wins over the HTML when both are non-blank.
     */
    override fun invoke(webView: WebView) {
        if (!privacyUrl.isNullOrBlank()) {
            webView.loadUrl(privacyUrl)
        } else {
            webView.loadDataWithBaseURL(null, privacyHtml ?: "", "text/html", "utf-8", null)
        }
    }

}
