package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * WebViewClient 自动高度回调模块
 * 职责：在页面加载完成后向WebView投递高度上报任务。
 *
 * 输入：
 * - context: Android上下文，用于监听注册
 * - isObserving: 标志位，避免重复注册GlobalLayout监听
 * - webViewHeight: 高度状态容器，更新后驱动重组
 * 输出：
 * - 无返回值，通过Runnable在WebView上投递任务，最终更新高度状态
 */
class AutoHeightWebViewClient(
    val context: Context,
    val isObserving: Ref.BooleanRef,
    val webViewHeight: MutableState<Int>
) : WebViewClient() {
    /**
     * 页面加载完成回调
     * 行为：投递 Runnable，随后执行高度测量与监听注册逻辑；WebView为空时不做处理。
     *
     * @param view 触发高度上报的 WebView
     * @param url 完成加载的页面地址（保留用于回调签名，当前未使用）
     * @return 无
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        // The framework signature allows a null view, and in that case nothing is posted.
        if (view != null) {
            // post queues the work on the view's UI thread instead of running it inside the
            // onPageFinished callback itself.
            view.post(WebViewLayoutRunnable(view, context, isObserving, webViewHeight))
        }
    }
}
