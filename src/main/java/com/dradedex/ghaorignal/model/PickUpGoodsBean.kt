package com.dradedex.ghaorignal.model

/**
 * 待提取商品详情
 * @param order_id 订单ID
 * @param goods_id 商品ID
 * @param goods_name 商品名称
 * @param goods_num 商品数量
 * @param goods_price 商品价格
 * @param goods_min_price 最低价格
 * @param goods_image 商品图片URL
 * @param is_order 订单标识
 */
data class PickUpGoodsBean(
    /** 订单ID */
    val order_id: Int,
    /** 商品ID */
    val goods_id: Int,
    /** 商品名称 */
    val goods_name: String,
    /** 商品数量 */
    val goods_num: Int,
    /** 商品价格 */
    val goods_price: String,
    /** 最低价格 */
    val goods_min_price: String,
    /** 商品图片URL */
    val goods_image: String,
    /** 订单标识 */
    val is_order: Int,
)
