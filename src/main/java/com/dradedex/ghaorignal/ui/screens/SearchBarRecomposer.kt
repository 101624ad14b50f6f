/*
 * Holds a navigation controller, so that invoking it composes SearchBar with that same controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController

private class SearchBarRecomposer(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(p1: Composer?, p2: Int?) {
        SearchBar(navController = navController)}
}
