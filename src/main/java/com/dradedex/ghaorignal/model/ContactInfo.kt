/*
 * Holds three String fields, each defaulting to an empty string when omitted.
 */
package com.dradedex.ghaorignal.model

data class ContactInfo(
    val raemleaetmiaounship: String = "",
    val naammeeemau: String = "",
    val maombeielmeau: String = ""
)
