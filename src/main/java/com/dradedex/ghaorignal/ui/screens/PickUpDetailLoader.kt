/*
 * Asks the product view model to fetch pick-up detail for one goods id and order id pair.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel
import kotlinx.coroutines.CoroutineScope

internal class PickUpDetailLoader(
    private val viewModel: ProductViewModel,
    private val goodsId: String,
    private val orderId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.getPickUpDetail(goodsId, orderId)
    }
}
