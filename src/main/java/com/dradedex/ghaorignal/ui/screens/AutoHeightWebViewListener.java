/*
 * On each global layout pass of a view tree, passes a WebView, a Context and a callback built
 * around a Compose MutableState to ProductDetailPageKt.reportWebViewHeight.
 */
package com.dradedex.ghaorignal.ui.screens;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

public final class AutoHeightWebViewListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final WebView webView;

  public final Context context;

  public final MutableState state;

  public AutoHeightWebViewListener(WebView webView, Context context, MutableState state) {
    this.webView = webView;
    this.context = context;
    this.state = state;
  }

  @Override
  public final void onGlobalLayout() {
    // A new callback object is made on every layout pass, and each one wraps the same state.
    ProductDetailPageKt$AutoHeightWebViewUniversal$1$1$1$onPageFinished$1$2$onGlobalLayout$1 layoutListener = new ProductDetailPageKt$AutoHeightWebViewUniversal$1$1$1$onPageFinished$1$2$onGlobalLayout$1(state);
    ProductDetailPageKt.reportWebViewHeight(webView, context, layoutListener);
  }
}
