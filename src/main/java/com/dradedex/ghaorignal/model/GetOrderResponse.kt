/*
 * Groups the goods, payment and member details returned together for one order.
 */
package com.dradedex.ghaorignal.model

data class GetOrderResponse(
    val goodsInfo: GoodsInfoBean,
    val payInfo: PayInfoBean,
    val memberInfo:MemberBean
)
