/*
 * Models one product: sales and stock counts, prices kept as strings, member data, images and spec
 * lists.
 */
package com.dradedex.ghaorignal.model

/**
 * No property has a default, so every field must be supplied when constructing it.
 */
data class ProductBean(
    val goods_id: Int,
    val goods_sales: Int,
    val total_stock_num: Int,
    val goods_name: String,
    val category_id: Int,
    val spec_type: Int,
    val buy_type: Int,
    val deduct_stock_type: Int,
    val content: String,
    val new_price: String,
    val total_price: String,
    val goods_price: String,
    val goods_num: Int,
    val discount: String,
    val member: MemberBean,
    val image: List<ProductImageBean>,
    val spec: List<GoodsSpecIdBean>,
    val spec_rel: List<SpecRealBean>
)
