package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.function.Callback4
import java.net.URLDecoder

class AppNavHostDestination40(private val navController: NavHostController) {
    /**
     * Decoding turns "+" into a space and throws IllegalArgumentException on a malformed % escape;
     * a missing url decodes to empty.
     */
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // entry 参数可以用来传递参数，entry.arguments
        val url = entry.arguments?.getString("url") ?: "" // 获取 URL 参数
        // 对 URL 进行解码
        val decodedUrl = URLDecoder.decode(url, "UTF-8")
        MyWebScreen(decodedUrl, navController)
    }
}
