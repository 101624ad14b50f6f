/*
 * Carries order, goods and amount fields, all as strings, so amounts need parsing before
 * arithmetic; goods_name, goods_price, e_price and member_amount may be null, the rest may not.
 */
package com.dradedex.ghaorignal.model

data class ServiceChargeResponse(
    val order_no: String,
    val goods_id: String,
    val grounding_id: String,
    val order_sn: String,
    val goods_name: String?,
    val goods_image: String,
    val goods_price: String?,
    val consignment_goods_price: String,
    val e_price: String?,
    val member_amount: String?,
    val open_recharge_amount: String,
    val total_goods_price: String,
    val total_consignment_goods_price: String,
    val goods_num: String,
    val profit_price: String
)
