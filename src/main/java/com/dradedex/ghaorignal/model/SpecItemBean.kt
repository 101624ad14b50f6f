/*
 * Pairs an item id with its spec value, both held as strings.
 */
package com.dradedex.ghaorignal.model

data class SpecItemBean(
    val item_id: String,
    val spec_value: String
)
