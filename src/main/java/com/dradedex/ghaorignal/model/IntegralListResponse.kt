/*
 * Wraps a non-null list of IntegralBean entries; an empty list is allowed.
 */
package com.dradedex.ghaorignal.model

data class IntegralListResponse(
    val list: List<IntegralBean>
)
