/*
 * Supplies the lazy-list content type for a category index, which is always null; an index outside
 * items throws first.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.CategoryBean

// 组件：分类项的内容类型，固定为 null
    class CategoryItemContentType(private val items: List<CategoryBean>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
}
}
