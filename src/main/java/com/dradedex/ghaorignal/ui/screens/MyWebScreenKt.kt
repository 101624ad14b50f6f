/*
 * Shows a full-screen white page with an untitled top bar above an embedded Android WebView. The
 * column is padded by the system bar insets so its content stays clear of the status and
 * navigation bars. The web view is created by the factory object and passed through the update
 * object, and both receive the same url.
 */
package com.dradedex.ghaorignal.ui.screens

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.ui.components.TopBar

@Composable
fun MyWebScreen(url: String, navController: NavHostController) {
    Column(
        modifier = Modifier.fillMaxSize().background(color = Color.White).padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        TopBar(title = "", modifier = Modifier.background(color = Color.White))
        // AndroidView calls factory once to build the view and calls update after creation and
        // again on recomposition, and weight(1f) gives the web view all the height left below the
        // top bar.
        AndroidView(
            factory = WebViewFactory(url),
            modifier = Modifier.weight(1f).background(color = Color.White),
            update = WebViewUrlLoader(url))
    }
}
