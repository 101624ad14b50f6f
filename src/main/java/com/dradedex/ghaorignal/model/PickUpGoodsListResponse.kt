package com.dradedex.ghaorignal.model

/**
 * 待提取商品列表响应
 * @param total 总记录数
 * @param page 当前页码
 * @param total_page 总页数
 * @param listRows 每页记录数
 * @param list 商品列表
 */
data class PickUpGoodsListResponse(
    /** 总记录数 */
    val total: Int,
    /** 当前页码 */
    val page: Int,
    /** 总页数 */
    val total_page: String,
    /** 每页记录数 */
    val listRows: String,
    /** 商品列表 */
    val list: List<PickUpGoodsBean>
)
