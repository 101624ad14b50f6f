package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class OpenPaymentPasswordAction(
    private val navController: NavHostController,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Hide the dialog first; the route must match a registered destination.
        showDialog.value = false
        navController.navigate("paymentPwd")
    }
}
