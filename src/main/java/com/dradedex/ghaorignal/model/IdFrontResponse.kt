/*
 * Immutable value holder of six non-null String fields; equality compares all six.
 */
package com.dradedex.ghaorignal.model

data class IdFrontResponse(
    val daamteeeOmfaEuxpiry: String,
    val iadmNeuemmbaeur: String,
    val gaemnedeemrau: String,
    val baimretehmdaauy: String,
    val saumreNeammaeu: String,
    val faimresetmNaaume: String
)
