/*
 * Carries goods, price and score totals as strings, plus an address field that may be null.
 */
package com.dradedex.ghaorignal.model

data class BuyNowResponse(
    val goods_list: List<GoodsBean>,
    val order_total_price: String,
    val order_pay_price: String,
    val order_pay_score_price: String,
    val order_total_score_price: String,
    val order_total_num: String,
    val exist_address: Boolean,
    val address: AddressBean?
)
