/*
 * Immutable notice record of five non-null strings, including the creation time kept as text.
 */
package com.dradedex.ghaorignal.model

data class NoticeBean(
    val title: String,
    val id: String,
    val content: String,
    val create_time: String,
    val subtitle: String
)
