/*
 * Click action that navigates to the setPay route, passing the pay item's type and the phone.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.PayBean

internal class PaymentMethodSetPayAction(
    private val navController: NavHostController,
    private val payBean: PayBean,
    private val phone: String
) : () -> Unit {
    override fun invoke() {
        // Example: type 2 and phone 555 give the route setPay?type=2&phone=555.
        navController.navigate("setPay?type=${payBean.type}&phone=$phone")
    }
}
