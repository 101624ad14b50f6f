/*
 * Groups four Long time values, String purchase times and image fields, an Int member token, day
 * and week strings and a reserve switch.
 */
package com.dradedex.ghaorignal.model

/**
 * Equality and copy of this data class cover all thirteen properties.
 */
data class SpecialAreaGoodsResponse(
    val new_time: Long,
    val next_day_time: Long,
    val start_time: Long,
    val end_time: Long,
    val purchase_start_time: String,
    val purchase_end_time: String,
    val purchase_img: String,
    val leaky_img: String,
    val experience_img: String,
    val member_token: Int,
    val day_time: String,
    val week: String,
    val reserve_switch: String,
)
