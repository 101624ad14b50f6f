/*
 * Pairs a Double total_amount with a list of OrderItem; nothing here ties the total to the list.
 */
package com.dradedex.ghaorignal.model

data class ShopListResponse(
    val total_amount: Double,
    val list: List<OrderItem>
)
