/*
 * Ties a spec value's text to its integer value id, spec id and SpecBean.
 */
package com.dradedex.ghaorignal.model

data class SpecRealBean(
    val spec_value: String,
    val spec_value_id: Int,
    val spec_id: Int,
    val spec: SpecBean
)
