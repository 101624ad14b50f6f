/*
 * Draws one row of the payment method list, choosing a pay row or a bank row from the item's type.
 * It also wires the row's settings tap to a navigation action.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.PayBean

internal class PaymentMethodItemContent(
    private val items: List<PayBean>,
    private val navController: NavHostController,
    private val phone: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within items.
        val payBean = items[index]
        // Types 1 and 2 get a pay row whose route carries the type. Any other type falls to the
        // bank row, whose route carries only the phone.
        if (1 == payBean.type || 2 == payBean.type) {
            PaymentMethodItem(
                payBean = payBean,
                onSetting = PaymentMethodSetPayAction(navController, payBean, phone)
            )
        } else {
            BankMethodItem(
                payBean = payBean,
                onSetting = PaymentMethodSetBankAction(navController, phone)
            )
        }
    }
}
