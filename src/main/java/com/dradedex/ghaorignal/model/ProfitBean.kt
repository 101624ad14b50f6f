/*
 * Immutable record keeping every order value as a String; only consignment_complete_time and
 * pay_amount may be null.
 */
package com.dradedex.ghaorignal.model

data class ProfitBean(
    val order_id: String,
    val order_no: String,
    val consignment_goods_price: String,
    val consignment_servicefee: String,
    val consignment_complete_time: String?,
    val pay_amount: String?,
    val income: String,
    val profit: String
)
