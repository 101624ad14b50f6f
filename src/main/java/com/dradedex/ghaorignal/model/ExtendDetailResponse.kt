/*
 * Groups six Double fields, two String time fields and one Int into one immutable response value.
 */
package com.dradedex.ghaorignal.model

data class ExtendDetailResponse(
    val raempeaeymAamuount: Double,
    val aadmmeienmAamuount: Double,
    val oavmeeredmuaeuFine: Double,
    val ianmteeermeasutAmount: Double,
    val eaxmpeiermyaAumount: Double,
    val aammoeuenmtau: Double,
    val eaxmpeiermyaTuime: String,
    val eanmdeTeimmaeu: String,
    val taemremeUmnaiut: Int
)
