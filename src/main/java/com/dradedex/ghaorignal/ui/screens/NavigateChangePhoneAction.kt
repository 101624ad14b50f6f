package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

/**
 * Navigate to the change-phone screen.
 * @param navController Navigation controller for page navigation.
 */
fun NavigateChangePhoneAction(
    navController: NavHostController
) {
    // The route must match a registered destination exactly, or navigate throws.
    navController.navigate("changePhone")
}
