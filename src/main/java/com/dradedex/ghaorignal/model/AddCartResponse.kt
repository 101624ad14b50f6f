/*
 * Data holder carrying a single integer, cart_total_num, with no default value.
 */
package com.dradedex.ghaorignal.model

data class AddCartResponse(
    val cart_total_num: Int
)
