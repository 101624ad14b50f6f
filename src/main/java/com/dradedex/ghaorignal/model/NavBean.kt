/*
 * Immutable navigation record; as a data class, its equality compares all nine non-null fields.
 */
package com.dradedex.ghaorignal.model

data class NavBean(
    val id: Int,
    val link_type: Int,
    val icon_name: String,
    val img_id: String,
    val icon_link: String,
    val file_name: String,
    val file_url: String,
    val storage: String,
    val file_path: String
)
