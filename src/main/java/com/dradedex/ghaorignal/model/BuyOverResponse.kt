/*
 * Carries order identifiers as strings alongside a numeric goods id.
 */
package com.dradedex.ghaorignal.model

data class BuyOverResponse(
    val order_id: String,
    val order_sn: String,
    val goods_id: Int
    )
