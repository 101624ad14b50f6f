/*
 * Callback that leaves the current screen by popping the navigation back stack.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

internal class NavigateBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
