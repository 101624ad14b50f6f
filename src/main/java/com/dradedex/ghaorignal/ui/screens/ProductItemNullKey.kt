/*
 * Returns null for every GoodsBean; ProductListContent passes it as the content-type function.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.GoodsBean

// 默认内容类型：对任意商品返回 null
    object ProductItemNullKey : (GoodsBean) -> Nothing? {
    override fun invoke(p1: GoodsBean): Nothing? {
        return null
}
}
