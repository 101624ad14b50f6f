/*
 * Suspend block that ignores its CoroutineScope and calls viewModel.searchShop with the captured
 * searchKey each time it runs.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel
import kotlinx.coroutines.CoroutineScope

class SearchGoodsEffect(
    private val viewModel: HomeNewViewModel,
    private val searchKey: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.searchShop(searchKey)
    }
}
