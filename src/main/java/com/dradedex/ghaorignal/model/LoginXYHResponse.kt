/*
 * Pairs a non-null token string with an Int space_id.
 */
package com.dradedex.ghaorignal.model

data class LoginXYHResponse(
    val token: String,
    val space_id: Int
)
