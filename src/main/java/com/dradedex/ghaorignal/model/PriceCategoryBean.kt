/*
 * Holds one price range with integer min and max bounds and timestamps.
 */
package com.dradedex.ghaorignal.model

data class PriceCategoryBean(
    val id: Int,
    val min: Int,
    val max: Int,
    val create_time: String,
    val update_time: String,
    val app_id: String
)
