/*
 * Immutable record of twelve non-null strings, grouped by prefix into wx, zfb and bank sets of
 * four each.
 */
package com.dradedex.ghaorignal.model

data class PayInfoBean(
    val wx_image: String,
    val wx_name: String,
    val wx_phone: String,
    val wx_account: String,
    val zfb_name: String,
    val zfb_account: String,
    val zfb_phone: String,
    val zfb_image: String,
    val bank_name: String,
    val bank: String,
    val bank_card: String,
    val bank_phone: String
)
