/*
 * Reads the optional "searchKey" argument from the back stack entry and shows SearchGoodsPage with
 * it; being an operator, an instance is called like a function.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * AppNavHost 中的搜索页面内容（NavGraph.kt）。
 * 支持 searchKey 参数，缺省时为空字符串。
 */
internal class AppNavHostSearchRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {

                    // With no arguments bundle or no "searchKey" entry, the key becomes an empty
                    // string rather than null.
                    val searchKey = backStackEntry.arguments?.getString("searchKey") ?: ""
                    SearchGoodsPage(
                        navController = navController,
                        searchKey = searchKey
                    )

    }
}
