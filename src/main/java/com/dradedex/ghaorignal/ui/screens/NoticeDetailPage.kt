/*
 * Shows a notice under a fixed 详情 top bar, with a platform view filling the rest of the screen.
 * NoticeWebViewFactory builds that view and NoticeWebViewUpdater refreshes it, and both receive
 * the same html string.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.dradedex.ghaorignal.ui.components.TopBar

/**
 * 消息详情：html is a notice body or a link; NoticeWebViewFactory/Updater load a link as a URL and
 * anything else as inline HTML.
 */
@Composable
fun NoticeDetailPage(html: String) {
    // Padding by the system-bar insets keeps the top bar and the view clear of the status and
    // navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar("详情")
        // weight(1f) gives the view all of the height left below the top bar.
        AndroidView(
            factory = NoticeWebViewFactory(html),
            modifier = Modifier.fillMaxWidth().weight(1f),
            update = NoticeWebViewUpdater(html)
        )
    }
}
