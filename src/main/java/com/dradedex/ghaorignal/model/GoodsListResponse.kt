/*
 * Carries one page of GoodsBean items together with its paging counters.
 */
package com.dradedex.ghaorignal.model

data class GoodsListResponse(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: List<GoodsBean>
)
