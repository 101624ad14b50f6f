/*
 * Refresh action that sets isRefreshing to true, reruns viewModel.searchShop with the same
 * searchKey, then sets isRefreshing back to false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

class SearchGoodsRefresh(
    private val viewModel: HomeNewViewModel,
    private val searchKey: String,
    private val isRefreshing: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        isRefreshing.value = true
        viewModel.searchShop(searchKey)
        isRefreshing.value = false
    }
}
