/*
 * Compose destination for order payment: it reads four back stack arguments and passes them, with
 * the controller, to PaymentPage.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * 订单支付
 */
class PaymentRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val param = entry.arguments?.getString("goodsId") ?: ""
        val param2 = entry.arguments?.getString("orderId") ?: ""
        // getBoolean yields false for a missing key, so this fallback matters only when arguments
        // is null.
        val param3 = entry.arguments?.getBoolean("isBuyOrder") ?: false
        val param4 = entry.arguments?.getString("productType") ?: "1"
        PaymentPage(navController, param, param2, param3, param4)
    }
}
