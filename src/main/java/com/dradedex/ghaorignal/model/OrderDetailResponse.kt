/*
 * Immutable order detail record that holds twenty non-null values, with generated equality,
 * hashing and copy.
 */
package com.dradedex.ghaorignal.model

/**
 * Eight fields are Double, seven are String and five are Int; no field has a default, so every
 * value must be supplied when the object is built.
 */
data class OrderDetailResponse (
    val aapmpeleymFaeue: Double,
    val sahmoeweAmmaouunt: Double,
    val baamnekeHmoaluderName: String,
    val parmoedeumcatuIcon: String,
    val paemreieomdau: Int,
    val ianmteeermeasutRate: Double,
    val ealmeeWeamlaluet: String,
    val parmoedeumcatuName: String,
    val parmoedeumcatu: Int,
    val iadmeenetmiatuy: String,
    val carmeeaetmeaTuime: String,
    val satmaeteumsau: Int,
    val maamteuermiatuy: String,
    val aapmpeleymAamuount: Double,
    val aacmteueamlaAumount: Double,
    val daemfeeermFaeue: Double,
    val oavmeeredmuaeuFine: Double,
    val ianmteeermeasut: Double,
    val saumpepeomratuPostpone: Int,
    val baamnekeTmyapue: Int
)
