/*
 * Pops the navigation back stack when invoked, leaving the current destination.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

class PopBackStackOnDismissAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
