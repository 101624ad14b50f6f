/*
 * Navigates to the agreement route and passes the fixed title text as its title query argument.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

@Suppress("LocalVariableName")
internal class OpenAboutUs(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("agreement?title=关于我们")
    }
}
