package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.CategoryBean

private class CategoryItemType(private val items: List<CategoryBean>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is looked up, but no content type is given.
        items[index]
        // Every item gets the same null content type.
        return null
    }
}
