/*
 * Wraps a single Int field as an immutable, value-compared response object.
 */
package com.dradedex.ghaorignal.model

data class EntranceConfigResponse(
    val sahmoeweEmnaturance: Int
)
