/*
 * Reads the optional "title" navigation argument from the back stack entry and shows AgreementPage
 * with it and the shared nav controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * AppNavHost 中的导航页面内容（NavGraph.kt）。
 * 支持 title 参数，缺省时显示"认证服务"。
 */
internal class AppNavHostAuthRoute(
    private val navController: NavHostController,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {

                    // Null arguments and a missing "title" both fall back to the default, so
                    // AgreementPage never receives null.
                    val title = backStackEntry.arguments?.getString("title") ?: "认证服务"
                    AgreementPage(
                        navController = navController,
                        title = title
                    )

    }
}
