/*
 * Pairs a required city name with a code that defaults to null.
 */
package com.dradedex.ghaorignal.model

data class City  constructor(
    val code: String? = null,
    val cityName: String
)
