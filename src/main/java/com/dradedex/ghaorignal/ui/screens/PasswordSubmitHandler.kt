/*
 * Handles a submitted password by closing the dialog, then chaining view model calls through
 * callbacks: toServiceCharge with orderId and num runs only inside verificationPayPassword's
 * callback, and the back stack is popped only inside toServiceCharge's callback.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

class PasswordSubmitHandler(
    private val orderViewModel: OrderViewModel,
    private val showDialog: MutableState<Boolean>,
    private val orderId: String,
    private val num: String,
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(password: String) {
        showDialog.value = false
        orderViewModel.verificationPayPassword(password) {
            orderViewModel.toServiceCharge(orderId, num) {
                navController.popBackStack()
            }
        }
    }
}
