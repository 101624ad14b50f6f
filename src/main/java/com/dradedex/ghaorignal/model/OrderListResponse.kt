/*
 * Holds a list of OrderItem records as one response value.
 */
package com.dradedex.ghaorignal.model

data class OrderListResponse(  
    val list: List<OrderItem>
)
