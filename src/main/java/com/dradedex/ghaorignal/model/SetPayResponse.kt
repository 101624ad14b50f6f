/*
 * Immutable record of payment details: a top-level phone, then name, account, phone and image
 * strings for the wx and zfb groups, plus bank fields. Every property is a non-null String.
 */
package com.dradedex.ghaorignal.model

data class SetPayResponse(
    val phone: String,
    val wx_name: String,
    val wx_account: String,
    val wx_phone: String,
    val wx_image: String,
    val zfb_name: String,
    val zfb_account: String,
    val zfb_phone: String,
    val zfb_image: String,
    val bank: String,
    val bank_name: String,
    val bank_card: String,
    val bank_phone: String,
    val bank_address: String
)
