/*
 * Pairs the purchase, leaky and experience open flags with their cover image strings, plus a
 * reserve switch.
 */
package com.dradedex.ghaorignal.model

data class SpecialAreaResponse(
    val open_purchase: String,
    val purchase_cover_img: String,
    val open_leaky: String,
    val leaky_cover_img: String,
    val open_experience: String,
    val experience_cover_img: String,
    val reserve_switch: String,
)
