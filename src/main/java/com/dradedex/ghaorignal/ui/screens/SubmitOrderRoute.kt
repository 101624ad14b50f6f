/*
 * Compose destination for order submission: it reads five string arguments from the back stack
 * entry and passes them, in order and with the controller, to SubmitOrderPage.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * 提交订单页
 */
class SubmitOrderRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing key or bundle selects the Elvis fallback, and goodsSkuId and isCart fall back
        // to "0".
        val param = entry.arguments?.getString("goodsSkuId") ?: "0"
        val param2 = entry.arguments?.getString("goodsId") ?: ""
        val param3 = entry.arguments?.getString("goodsNum") ?: ""
        val param4 = entry.arguments?.getString("goodsType") ?: ""
        val param5 = entry.arguments?.getString("isCart") ?: "0"
        SubmitOrderPage(navController, param, param2, param3, param4, param5)
    }
}
