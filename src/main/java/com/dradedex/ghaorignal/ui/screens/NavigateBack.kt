/*
 * A callback that pops the navigation back stack and ignores the result of the pop.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

private class NavigateBack(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
