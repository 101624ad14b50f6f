/*
 * Closes the dialog by clearing showDialog, then navigates to the paymentPwd route, both in one
 * invocation.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

class OpenPaymentPasswordAction(
    private val navController: NavHostController,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        navController.navigate("paymentPwd")
    }
}
