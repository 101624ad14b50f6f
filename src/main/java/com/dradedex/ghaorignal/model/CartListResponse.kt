/*
 * Carries cart goods and totals; here the count is an Int and the address is non-null.
 */
package com.dradedex.ghaorignal.model

data class CartListResponse(
    val order_total_num:Int,
    val order_total_price: String,
    val order_pay_price: String,
    val exist_address: Boolean,
    val intra_region: Boolean,
    val has_error: Boolean,
    val express_price: String,
    val address:AddressBean,
    val goods_list:List<GoodsBean>
)
