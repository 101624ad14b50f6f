/*
 * Builds the pick-up detail screen from the route arguments in the back-stack entry, passing them
 * with the controller to PickUpDetailPage.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * 领取记录详情页
 */
class AppNavHostPickUpDetail(private val navController: NavHostController) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // getString returns null for a missing key or bundle, so both cases give an empty id.
        val goodsId = entry.arguments?.getString("goodsId") ?: ""
        val orderId = entry.arguments?.getString("orderId") ?: ""
        // The fallback 1 applies only without a bundle; Bundle.getInt returns 0 for a missing key.
        val specialId = entry.arguments?.getInt("specialId") ?: 1
        PickUpDetailPage(navController, goodsId, orderId, specialId)
    }
}
