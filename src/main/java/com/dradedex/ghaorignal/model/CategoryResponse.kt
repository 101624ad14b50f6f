/*
 * Wraps a mutable ArrayList of CategoryBean entries under categoryList.
 */
package com.dradedex.ghaorignal.model

data class CategoryResponse(
    val categoryList: ArrayList<CategoryBean>
)
