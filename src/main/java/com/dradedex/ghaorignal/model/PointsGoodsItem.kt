package com.dradedex.ghaorignal.model

/**
 * 提货商品项详情
 */
data class PointsGoodsItem(
    val goods_id: Int,
    val goods_name: String,
    val score_price: String,
    val goods_attr: String,
    val total_num: Int,
    val goods_image: String
)
