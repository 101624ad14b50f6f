/*
 * Handles a tap on a side-list category. It marks the row selected, restarts paging at 1 and
 * requests that category's goods with newPoint derived from type and the current search text.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.model.CategoryBean
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

// 组件：负责点击侧边分类项后切换选中态并请求对应商品列表
    class SelectCategoryAction(private val index: Int,
    private val type: Int,
    private val viewModel: HomeNewViewModel,
    private val category: CategoryBean,
    private val selectedIndex: MutableIntState,
    private val page: MutableIntState,
    private val searchText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The selection is written before the request is issued, so the highlight changes
        // regardless of the request.
        selectedIndex.intValue = index
        val newPoint = if (type == 1) {
            1
        } else 0

        page.intValue = 1

        // For example, with type 1 and category_id 7, this requests page 1 of id 7 with newPoint
        // 1.
        viewModel.getCategoryGoodsListIntergral(category.category_id, page.intValue, newPoint, searchText.value)
    }
}
