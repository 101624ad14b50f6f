/*
 * Opens the product detail screen by reading goodsId and type from the back-stack entry and
 * passing them with the controller to ProductDetailPage.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * 商品详情页
 */
class AppNavHostProductDetail (private val navController: NavHostController) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The -1 fallback applies only when arguments is null; a bundle lacking goodsId gives
        // getInt's 0.
        val goodsId = entry.arguments?.getInt("goodsId")?: -1
        val type = entry.arguments?.getInt("type") ?: 0
        ProductDetailPage(navController = navController,goodsId = goodsId,type = type)
    }
}
