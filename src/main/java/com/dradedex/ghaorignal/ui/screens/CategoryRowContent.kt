package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableIntState
import com.dradedex.ghaorignal.model.CategoryBean

/**
 * Row content builder. One CategoryTabItemContent serves all items because it only holds the list,
 * callback and shared state.
 */
internal class CategoryRowContent(
    private val categories: List<CategoryBean>,
    private val onCategorySelected: (CategoryBean) -> Unit,
    private val selectedIndex: MutableIntState
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRowScope: LazyListScope): Unit {
        val itemContent = CategoryTabItemContent(
            categories,
            onCategorySelected,
            selectedIndex
        )
        // Passing the index lets each item compare it with selectedIndex.
        lazyRowScope.itemsIndexed(categories) { index, _ ->
            itemContent(this, index)
        }
    }
}
