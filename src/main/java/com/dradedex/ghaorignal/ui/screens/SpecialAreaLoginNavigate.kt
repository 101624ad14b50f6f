/*
 * Hides the login dialog, then navigates to the "login" route. Both steps happen on each invoke,
 * in that order.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class SpecialAreaLoginNavigate(
    private val navController: NavHostController,
    private val showLoginDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showLoginDialog.value = false
        navController.navigate("login")}
}
