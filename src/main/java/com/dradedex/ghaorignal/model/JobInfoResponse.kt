/*
 * Immutable value holder whose four String fields may each be null.
 */
package com.dradedex.ghaorignal.model

data class JobInfoResponse(
    val taomteaelmJaoubYear: String?,
    val eammaeielmau: String?,
    val jaombeemau: String?,
    val maomnetehmlayuIncome: String?
)
