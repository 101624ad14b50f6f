/*
 * Captures the seven arguments of ExchangeTransferPage once and recomposes that page with them
 * unchanged whenever this object is invoked.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

class ExchangeTransferPageRestart(
    private val navController: NavHostController,
    private val phone: String,
    private val type: String,
    private val amountStr: String,
    private val orderId: String,
    private val loginViewModel: LoginViewModel,
    private val memberViewModel: MemberViewModel,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must match the ExchangeTransferPage
        // parameter list.
        ExchangeTransferPage(
            navController,
            phone,
            type,
            amountStr,
            orderId,
            loginViewModel,
            memberViewModel,
        )
    }
}
