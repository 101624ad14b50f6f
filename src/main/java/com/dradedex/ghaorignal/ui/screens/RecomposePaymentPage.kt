/*
 * Holds the arguments PaymentPage needs and, when invoked inside composition, calls PaymentPage
 * with them in the same order, letting a caller keep the whole page as one value. Because invoke
 * is @Composable, it can only be called from another composable.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

private class RecomposePaymentPage(
    private val navController: NavHostController,
    private val goodsId: String,
    private val orderId: String,
    private val isBuyOrder: Boolean,
    private val productType: String,
    private val viewModel: ProductViewModel,
    private val memberViewModel: MemberViewModel,
) {
    @Composable
    operator fun invoke() {
        PaymentPage(
            navController,
            goodsId,
            orderId,
            isBuyOrder,
            productType,
            viewModel,
            memberViewModel
        )
    }
}
