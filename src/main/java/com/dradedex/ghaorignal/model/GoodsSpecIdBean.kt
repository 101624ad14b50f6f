/*
 * Holds string price and score values plus an integer stock count per spec SKU.
 */
package com.dradedex.ghaorignal.model

data class GoodsSpecIdBean(
    val goods_price: String,
    val score_price: String,
    val line_price: String,
    val give_score: String,
    val spec_sku_id: String,
    val stock_num: Int
)
