/*
 * Immutable record of three Double, three Int and two String values; both String properties
 * default to empty when not supplied.
 */
package com.dradedex.ghaorignal.model

data class ProductInfo(
    val daemfeaeumlatuAmount: Double,
    val daemfeaeumlatuTerm: Int,
    val laomgeoeUmralu: String = "",
    val naammeeemau: String = "",
    val iadmeemau: Int,
    val maamxeMeomnaeuy: Double,
    val raamteeemau: Double,
    val taemremeUmnaiut: Int

)
