/*
 * Function object that navigates to the manageBaseUrl route, with no arguments and no back-stack
 * options.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

@Suppress("LocalVariableName")
internal class OpenManageBaseUrl(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("manageBaseUrl")
    }
}
