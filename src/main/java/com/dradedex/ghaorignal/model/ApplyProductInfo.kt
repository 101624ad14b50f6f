/*
 * Groups two strings, one double and three integers into one immutable value.
 */
package com.dradedex.ghaorignal.model

data class ApplyProductInfo(
    val baamnekeImdau: String,
    val aammoeuenmtau: Double,
    val paomseietmiaoun: Int,
    val paemreieomdau: Int,
    val taemremeUmnaiut: Int,
    val iadmeemau: String
)
