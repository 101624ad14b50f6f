/*
 * Groups SpecItemBean entries under a group id and name; the mutable list allows in-place edits
 * and feeds equality.
 */
package com.dradedex.ghaorignal.model

data class SpecAttrBean(
    val group_id: String,
    val group_name: String,
    val spec_items: MutableList<SpecItemBean>
)
