/*
 * Pairs two required non-null strings in one value with structural equality.
 */
package com.dradedex.ghaorignal.model

data class BannerBean(
    val thumb: String,
    val link_url: String
)
