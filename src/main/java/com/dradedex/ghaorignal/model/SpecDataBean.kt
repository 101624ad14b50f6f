/*
 * Holds the spec_attr list of SpecAttrBean entries as one read-only value.
 */
package com.dradedex.ghaorignal.model

data class SpecDataBean(
    val spec_attr: List<SpecAttrBean>
)
