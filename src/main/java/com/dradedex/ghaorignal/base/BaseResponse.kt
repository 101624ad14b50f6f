/*
 * Generic reply envelope: a status code, an optional message and a typed payload.
 */
package com.dradedex.ghaorignal.base

data class BaseResponse<out T>(
    val code: Int,
    val msg: String?,
    val data: T,
)
