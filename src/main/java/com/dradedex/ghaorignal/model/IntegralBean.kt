/*
 * Immutable record with a Double amount; only remark and create_time are nullable.
 */
package com.dradedex.ghaorignal.model

data class IntegralBean(
    val amount: Double,
    val remark: String?,
    val create_time: String?,
    val order_id: Int,
    val type: Int,
    val member_id: String,
)
