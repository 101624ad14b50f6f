/*
 * Holds a member's id, with nickname and phone allowed to be null.
 */
package com.dradedex.ghaorignal.model

data class MemberSelf(
    val member_id: String,
    val member_nickName: String?,
    val member_phone: String?
)
