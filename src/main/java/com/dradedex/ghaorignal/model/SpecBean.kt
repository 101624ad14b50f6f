/*
 * Spec record holding an Int id and a name, with create_time kept as a String.
 */
package com.dradedex.ghaorignal.model

data class SpecBean(
    val spec_id: Int,
    val spec_name: String,
    val create_time: String
)
