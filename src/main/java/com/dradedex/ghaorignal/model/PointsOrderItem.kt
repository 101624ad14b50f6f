package com.dradedex.ghaorignal.model

/**
 * 积分订单项
 */
data class PointsOrderItem(
    /** 订单ID*/
    val order_id: String,
    /** 订单号*/
    val order_no: String,
    /** 订单类型*/
    val order_type: String,
    /** 支付状态*/
    val pay_status: String?,
    /** 总积分*/
    val total_score_price: String,
    /** 实付积分*/
    val pay_score_price: String,
    /** 积分优惠*/
    val points_discount: String,
    /** 支付凭证*/
    val payment_voucher: String?,
    /** 商品项 */
    val goods: List<PointsGoodsItem>?,
    /** 会员信息  */
    val member: SimpleMember,
    /** 卖家会员信息 */
    val sell_member: SimpleMember

)
