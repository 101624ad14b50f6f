/*
 * Immutable holder of five non-null strings, with value equality from the data class.
 */
package com.dradedex.ghaorignal.model

data class OtherDetailsResponse(
    val phone: String,
    val name: String,
    val account :String,
    val space_id: String ,
    val member_id: String
)
