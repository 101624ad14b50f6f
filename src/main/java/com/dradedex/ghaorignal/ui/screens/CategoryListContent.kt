package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dradedex.ghaorignal.model.CategoryResponse
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

// 类：负责声明左侧分类 LazyList 的内容块结构
    class CategoryListContent(
    private val categoryResponse: State<CategoryResponse?>,
    private val selectedIndex: MutableIntState,
    private val type: Int,
    private val viewModel: HomeNewViewModel,
    private val page: MutableIntState,
    private val searchText: MutableState<String>
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        val ref = categoryResponse.value
        // Nothing is emitted while the response is null, so the list stays empty until categories
        // load.
        if (ref != null) {
            val items = ref.categoryList
            // A null key identifies rows by position, so row state follows index rather than
            // category.
            scope.items(
                items.size,
                null,
                CategoryItemContentType(items)
            ) { index ->
                CategoryItemContent(items, selectedIndex, type, viewModel, page, searchText).invoke(this, index)
            }
        }
    }
}
