/*
 * Groups time and reservation strings with one Long; the two Any? fields accept any value,
 * including null.
 */
package com.dradedex.ghaorignal.model

data class TimeBean(
    val start_time: String,
    val end_time: String,
    val new_time: Long,
    val start_time1: Any?,
    val end_time1: Any?,
    val reserve_start_time: String,
    val reserve_end_time: String,
    val reserve_start_time_text: String,
    val reserve_end_time_text: String
)
