/*
 * Public entry point that renders ScannerPage with the given navigation controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun ScannerPageContent(navController: NavHostController) {
    ScannerPage(navController = navController)
}
