/*
 * Immutable value holder for one order: identifiers, prices and status codes, the buyer and seller
 * as MemberSelf, and its list of goods.
 */
package com.dradedex.ghaorignal.model

/**
 * Prices are kept as strings, several nullable, so callers must parse them and handle null before
 * doing arithmetic.
 */
data class OrderItem(
    val order_id: String,
    val member_id: String,
    val order_no: String,
    val order_type: String,
    val pay_price: String?,
    val goods_id: String,
    val pay_type: Int,
    val goods_name: String,
    val image: String,
    val goods_price: String?,
    val create_time: String,
    val pay_time: String,
    val payment_voucher: String?,
    val pay_status: String?,
    val data_type: String,
    val e_price: String?,
    val goods_num: Int,
    val is_turnbeat: Int,
    val is_split: Int,
    val specialarea_id: Int,
    val is_exchange: Int,
    val order_time: Int?,
    val member: MemberSelf,
    val sell_member: MemberSelf,
    val goods: List<GoodsBean>
)
