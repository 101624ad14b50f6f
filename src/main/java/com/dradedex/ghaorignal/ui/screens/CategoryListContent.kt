/*
 * Declares the category column of a lazy list from a State holding the category response, in two
 * variants. Both emit nothing while the response is null and one row per entry of categoryList
 * once it arrives. The State is read inside invoke, so the block runs again when the response
 * changes. CategoryListContent delegates its rows to CategoryItemContent and
 * getCategoryGoodsListIntergral. ClassifyCategoryListContent draws taller rows inline and requests
 * goods through getCategoryGoodsList, without newPoint or search text.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.dradedex.ghaorignal.model.CategoryResponse
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

// 类：负责声明左侧分类 LazyList 的内容块结构
    class CategoryListContent(
    private val categoryResponse: State<CategoryResponse?>,
    private val selectedIndex: MutableIntState,
    private val type: Int,
    private val viewModel: HomeNewViewModel,
    private val page: MutableIntState,
    private val searchText: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val ref = categoryResponse.value
        if (ref != null) {
            val items = ref.categoryList
            // The arguments are count, key and contentType. A null key keys rows by position, and
            // CategoryItemContentType returns null for every row, so all rows share one reuse
            // type.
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

/**
 * Rows here are 60 instead of 50 adaptWidth units tall and are built inline rather than through
 * CategoryItemContent.
 */
class ClassifyCategoryListContent(
    private val categoryResponse: State<CategoryResponse?>,
    private val selectedCategoryIndex: MutableIntState,
    private val viewModel: HomeNewViewModel,
    private val page: MutableIntState
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        categoryResponse.value?.let { response ->
            response.categoryList.let { categoryList ->
                lazyListScope.itemsIndexed(categoryList) { index, category ->
                    val isSelected = index == selectedCategoryIndex.intValue
                    val backgroundColor = if (isSelected) Color.White else Color.Transparent
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(adaptWidth(60f))
                            .background(backgroundColor)
                            .clickable {
                                // Selecting a category restarts paging from the first page
                                selectedCategoryIndex.intValue = index
                                // The page is written before the request reads it, so the shared
                                // counter matches what was fetched and a later load-more continues
                                // from 2.
                                page.intValue = 1
                                viewModel.getCategoryGoodsList(category.category_id, page.intValue)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = category.name,
                            color = Color(0xFF323232),
                            fontSize = adaptSp(14f),
                            fontWeight = if (isSelected) FontWeight.ExtraBold else FontWeight.W400
                        )
                    }
                }
            }
        }
    }
}
