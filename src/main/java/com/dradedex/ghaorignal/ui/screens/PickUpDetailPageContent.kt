/*
 * Wraps one PickUpDetailPage call with its arguments fixed at construction. specialId is passed as
 * index and the view model as model.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

private class PickUpDetailPageContent(
    private val navController: NavHostController,
    private val goodsId: String,
    private val orderId: String,
    private val specialId: Int,
    private val viewModel: ProductViewModel
) {
    @Composable
    operator fun invoke() {
        PickUpDetailPage(
            navController = navController,
            goodsId = goodsId,
            orderId = orderId,
            index = specialId,
            model = viewModel
        )
    }
}
