/*
 * Renders NoticeDetailPage with HTML passed through the previous entry's saved state, not through
 * route arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * 详情页面路由
 * 从上一页的 SavedStateHandle 读取 htmlContent 字符串并展示
 */
internal class NoticeDetailRoute(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer?,
        n: Int
    ) {
        // The calling screen must put htmlContent in its own SavedStateHandle before navigating
        // here; otherwise the page gets an empty string.
        val html = navController.previousBackStackEntry
            ?.savedStateHandle?.get<String>("htmlContent") ?: ""
        NoticeDetailPage(html = html)
    }
}
