/*
 * Keeps a url and NavHostController fixed at construction, so calling the instance as a composable
 * renders MyWebScreen with them.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

// Recomposes MyWebScreen with the same arguments.
internal class MyWebScreenContent(
    private val url: String,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        MyWebScreen(url, navController)
    }
}
