/*
 * Invoking this object inside a composable renders PaymentResultPage again with the held
 * navigation controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal class PaymentResultRestart(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        PaymentResultPage(navController)
    }
}
