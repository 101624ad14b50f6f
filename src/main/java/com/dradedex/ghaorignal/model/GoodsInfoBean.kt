/*
 * Holds one goods entry of an order, with prices kept as strings.
 */
package com.dradedex.ghaorignal.model

data class GoodsInfoBean(
    val pay_price: String,
    val order_id: String,
    val goods_id: Int,
    val goods_num: Int,
    val goods_name: String,
    val goods_price: String,
    val images_url: String
)
