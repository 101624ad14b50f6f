/*
 * Holds a location as province, city and region strings, compared by value.
 */
package com.dradedex.ghaorignal.model

data class Region(
    val province: String,
    val city: String,
    val region: String
)
