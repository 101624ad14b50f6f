package com.dradedex.ghaorignal.model

/**
 * Only nickname, identity_vip, referee_member, code and account are nullable. Some amounts are Int
 * (distribution_amount_ktx, distribution_amount_tg, member_token) while points, total_profit,
 * today_profit and today_deal_amount are String, so the String amounts must be parsed before any
 * arithmetic.
 */
data class MemberResponse(
    //会员ID
    val member_id: Int,

    //昵称
    val nickname: String?,
    //头像
    val avatarUrl: String,
    //是否会员
    val identity_vip: String?,
    //会员身份
    val member_identity_vip: Int,

    //空间编号
    val space_no: String,
    //空间id
    val space_id: Int,
    //是否空间
    val is_space: Int,
    //推荐人
    val referee_member: String?,
    //邀请码
    val code: String?,
    //账号
    val account: String?,
    //手机
    val phone: String,
    //简介
    val about: String,
    //可提现佣金
    val distribution_amount_ktx: Int,
    //可提现TG币
    val distribution_amount_tg: Int,
    //推广订单数
    val spread_order_num: Int,
    //TG币
    val member_token: Int,
    //积分
    val points: String,
    //仓库
    val warehouse: String,
    //分享图地址
    val share_img: String,
    //是否开启储值
    val open_recharge_amount: String,
    //充值比例
    val recharge_proportion: String,
    //客服类型
    val customer_type: String,
    //累计总收益
    val total_profit: String,
    //今日收益
    val today_profit: String,
    //客服链接
    val customer_link: String,
    //客服
    val customer_service: String,
    //是否实名认证
    val real_status: Int,
    //是否升级空间
    val is_upgrade_space:Int,
    // 今日成交金额
    val today_deal_amount:String,
    //提现
    val withdrawal: WithdrawalBean,
    //订单
    val order: OrderBean
)
