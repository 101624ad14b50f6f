/*
 * A navigation callback that pops the current screen off the back stack when invoked.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

class SetBankPagePopBack(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
