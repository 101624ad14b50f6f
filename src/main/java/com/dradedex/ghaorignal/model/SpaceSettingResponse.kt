/*
 * Holds two non-null strings, div_name and div_price_name, as one immutable value.
 */
package com.dradedex.ghaorignal.model

data class SpaceSettingResponse(
    val div_name: String,
    val div_price_name: String
)
