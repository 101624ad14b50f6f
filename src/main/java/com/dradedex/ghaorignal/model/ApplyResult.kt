/*
 * Bundles three integers and two booleans into one immutable value with generated equality.
 */
package com.dradedex.ghaorignal.model

data class ApplyResult(
    val saumceceemsasuAmount: Int,
    val saumceceemsasuNum: Int,
    val faamieleNmuamu: Int,
    val naemeedeSmcaoure: Boolean,
    val naemeedeRmeamuindRepay: Boolean
)
