/*
 * Holds one nullable string; callers must handle a missing value.
 */
package com.dradedex.ghaorignal.model

data class RepayUrlResponse(
    val raempeaeymUarul: String?
)
