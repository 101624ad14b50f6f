/*
 * Immutable finance entry; amount is stored as a String, not a number.
 */
package com.dradedex.ghaorignal.model

data class FinanceBean(
    val id: Int,
    val amount: String,
    val remark: String,
    val create_time: String,
    val type: Int
)
