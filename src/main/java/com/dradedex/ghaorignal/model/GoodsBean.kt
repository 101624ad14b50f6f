/*
 * Describes one goods item through integer flags and ids, price and stock values held as strings,
 * a list of images and its SKU data.
 */
package com.dradedex.ghaorignal.model

/**
 * Only total_num is a var, so it alone can change after construction; goods_name, goods_image,
 * goods_attr and total_price may be null.
 */
data class GoodsBean(
    val goods_id: Int,
    val product_types: Int,
    val delivery_id: Int,
    val is_merchant: Int,
    val is_tripartite: Int,
    val goods_pay_type: Int,
    val specialarea_id: Int,
    val category_id: Int,
    val specialarea_type: Int,
    val is_sell: Int,
    val goods_sales: Int,
    val spec_type: Int,
    var total_num: Int,
    val goods_name: String?,
    val goods_min_price: String,
    val goods_min_line_price: String,
    val total_stock_num: String,
    val goods_image: String?,
    val content: String,
    val goods_price: String,
    val score_price: String,
    val goods_attr: String?,
    val discount: String,
    val total_price: String?,
    val image: List<ProductImageBean>,
    val goods_sku: GoodsSkuBean,

)
