/*
 * Reloads the goods list from page 1 for the selected category, keeping the current search text
 * and newPoint, which is 1 when type is 1 and 0 otherwise.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dradedex.ghaorignal.model.CategoryResponse
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

// 动作：重置页码并按当前分类与关键词重新请求商品列表
    class CategoryListReloadAction(private val type: Int,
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
        // Falls back to category id 0 when the response or its list is null or the index is out of
        // range; for example, selectedIndex 3 with two categories yields 0.
        val id = categoryResponse.value?.categoryList?.getOrNull(selectedIndex.intValue)?.category_id
            ?: 0
        page.intValue = 1
        viewModel.getCategoryGoodsListIntergral(id, page.intValue, newPoint, searchText.value)
    }
}
