/*
 * Adapts an item-level key function to an index-based lookup, passing only the GoodsBean and not
 * its index.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.GoodsBean

// 根据下标取商品并计算列表 key
    class ProductItemKey(private val key: (GoodsBean) -> Any, private val items: List<GoodsBean>) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key(items[i])
    }
}
