/*
 * Minimal member record holding an Int member_id with name and phone strings.
 */
package com.dradedex.ghaorignal.model

data class SimpleMember(
    val member_id: Int,
    val name: String,
    val phone: String
)
