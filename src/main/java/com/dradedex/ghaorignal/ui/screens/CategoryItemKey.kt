/*
 * Maps a lazy-list index to a row key by passing both the index and its CategoryBean to the
 * supplied key function.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.CategoryBean

// 组件：根据下标与分类项计算列表 key
    class CategoryItemKey(private val key: (Int, CategoryBean) -> Any, private val items: List<CategoryBean>) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key(i, items[i])
    }
}
