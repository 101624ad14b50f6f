/*
 * Carries points order items plus an optional total; defaults cover missing fields.
 */
package com.dradedex.ghaorignal.model

data class PointsOrderListResponse(
    val newList: List<PointsOrderItem> = emptyList(),
    val total_amount: Int? = null
)
