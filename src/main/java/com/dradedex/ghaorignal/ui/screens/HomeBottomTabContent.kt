/*
 * Fills the area inside the given padding and shows the page for the current selectedTab index,
 * centered in a Box. Because it reads selectedTab.intValue during composition, the shown page is
 * replaced whenever that state changes, and each page receives the same navController.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavHostController

/**
 * 内容区域
 */
internal class HomeBottomTabContent(
    private val navController: NavHostController,
    private val selectedTab: MutableIntState
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Only indices 0 to 3 map to a page; any other value, such as 4 or -1, matches no
            // branch and leaves the Box empty without error.
            when (selectedTab.intValue) {
                0 -> HomeNewPage(navController)
                1 -> ClassifyPage(navController = navController)
                2 -> ShoppingCartPage(navController = navController)
                3 -> ProfilePage(navController = navController)
            }
        }
    }
}
