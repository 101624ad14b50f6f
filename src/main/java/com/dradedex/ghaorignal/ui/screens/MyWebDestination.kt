package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class MyWebDestination(private val navController: NavHostController) {
    /**
     * Navigation has already decoded the url argument; a missing url is empty.
     */
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // entry 参数可以用来传递参数，entry.arguments
        val url = entry.arguments?.getString("url") ?: "" // 获取 URL 参数
        MyWebScreen(url, navController)
    }
}
