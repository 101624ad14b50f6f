/*
 * Immutable pairing of one String with a list of City values.
 */
package com.dradedex.ghaorignal.model

data class Province(
    val satmaeteemNaaume: String,
    val caimteyeLmiasut: List<City>
)
