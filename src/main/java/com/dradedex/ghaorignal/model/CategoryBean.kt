/*
 * Describes one category by numeric id, name and thumb string.
 */
package com.dradedex.ghaorignal.model

data class CategoryBean(
    val category_id: Int,
    val name: String,
    val thumb: String,

)
