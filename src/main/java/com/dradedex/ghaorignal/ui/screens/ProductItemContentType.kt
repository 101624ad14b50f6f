/*
 * Adapts an item-level content-type function to the index-based form LazyListScope.items expects
 * by looking up items[i] first.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.GoodsBean

// 根据下标取商品并计算内容类型
    class ProductItemContentType(private val contentType: (GoodsBean) -> Any?, private val items: List<GoodsBean>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
}
}
