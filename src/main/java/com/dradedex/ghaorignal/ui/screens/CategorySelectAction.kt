/*
 * Selects a category by writing its index into the shared selectedIndex state and only then
 * calling onCategorySelected, so a callback that reads the state already sees the new index.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import com.dradedex.ghaorignal.model.CategoryBean

private class CategorySelectAction(
    private val index: Int,
    private val onCategorySelected: (CategoryBean) -> Unit,
    private val category: CategoryBean,
    private val selectedIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        selectedIndex.intValue = index
        onCategorySelected(category)
    }
}
