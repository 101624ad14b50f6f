/*
 * A suspend function object taking a CoroutineScope that calls viewModel.getOrder with the
 * captured goods and order IDs.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel
import kotlinx.coroutines.CoroutineScope

internal class LoadOrderBlock(
    private val viewModel: ProductViewModel,
    private val goodsId: String,
    private val orderId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.getOrder(goodsId, orderId)
    }
}
