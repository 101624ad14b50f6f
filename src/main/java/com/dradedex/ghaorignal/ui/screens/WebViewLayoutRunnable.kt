/*
 * Runs on the WebView's message queue. It reports the height through reportWebViewHeight and, the
 * first time, adds a global-layout listener.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * 自动高度模块（Runnable 封装）
 * 职责：上报WebView页面高度，并在首次执行时注册GlobalLayout监听。
 *
 * 输入：
 * - webView: 当前WebView实例
 * - context: Android上下文，用于构造监听器
 * - isObserving: 标志位，避免重复注册GlobalLayout监听
 * - webViewHeight: 高度状态容器，更新后触发重组
 * 输出：
 * - 无返回值，副作用为更新高度并注册监听器
 */
class WebViewLayoutRunnable(
    val webView: WebView,
    val context: Context,
    val isObserving: Ref.BooleanRef,
    val webViewHeight: MutableState<Int>
) : Runnable {
    /**
     * 调度执行入口
     * 触发高度上报，并在首次时注册全局布局监听。
     *
     * @return 无
     */
    override fun run() {
        // Reports the height on every run. The height state is wrapped in AutoHeightOnPageFinished
        // for this call.
        reportWebViewHeight(webView, context, AutoHeightOnPageFinished(webViewHeight))
        // isObserving is shared between runs, so later runs skip adding another listener.
        if (!isObserving.element) {
            webView.viewTreeObserver.addOnGlobalLayoutListener(AutoHeightWebViewListener(webView, context, webViewHeight))
            isObserving.element = true
        }
    }
}
