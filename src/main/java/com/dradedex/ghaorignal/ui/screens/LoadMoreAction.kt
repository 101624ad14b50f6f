/*
 * Fetches the next goods page for the selected category, using the same id fallback, newPoint rule
 * and search text as CategoryListReloadAction.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dradedex.ghaorignal.model.CategoryResponse
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

// 类：负责在用户点击“加载更多”时递增页码并重新拉取商品列表
    class LoadMoreAction(private val type: Int,
    private val viewModel: HomeNewViewModel,
    private val categoryResponse: State<CategoryResponse?>,
    private val selectedIndex: MutableIntState,
    private val page: MutableIntState,
    private val searchText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val newPoint = if (type == 1) {
            1
        } else 0
        val id = categoryResponse.value?.categoryList?.getOrNull(selectedIndex.intValue)?.category_id
            ?: 0
        // The increment happens before the call, so the request uses the new value: after page 1
        // is shown, a tap sets page to 2 and fetches page 2.
        page.intValue++
        viewModel.getCategoryGoodsListIntergral(id, page.intValue, newPoint, searchText.value)
    }
}
