/*
 * Immutable value holder pairing an image file path with three integer identifiers.
 */
package com.dradedex.ghaorignal.model

data class ProductImageBean(
    val file_path: String,
    val image_id: Int,
    val id: Int,
    val goods_id: Int
)
