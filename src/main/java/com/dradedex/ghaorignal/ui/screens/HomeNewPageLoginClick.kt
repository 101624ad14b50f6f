/*
 * Login click handler that hides the login dialog through the shared showLoginDialog state, then
 * navigates to the "login" route.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class HomeNewPageLoginClick(
    private val navController: NavHostController,
    private val showLoginDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke(): Unit {
        showLoginDialog.value = false
        navController.navigate("login")
    }
}
