/*
 * Wraps one nullable string, so an instance may carry no value.
 */
package com.dradedex.ghaorignal.model

data class ApplyRecycleResponse(
    val experience_discount: String?
)
