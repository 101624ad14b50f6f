package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.CategoryBean

private class CategoryItemKey(
    private val key: (Int, CategoryBean) -> Any,
    private val items: List<CategoryBean>
) : (Int) -> Any {
    /**
     * An index outside items throws. key gets both the position and the item.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
