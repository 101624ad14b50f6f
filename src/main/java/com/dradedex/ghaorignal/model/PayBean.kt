/*
 * Immutable record pairing an integer type code with name, user name and card strings.
 */
package com.dradedex.ghaorignal.model

data class PayBean(
    val type: Int,
    val type_name: String,
    val user_name: String,
    val card: String
)
