/*
 * Carries one read-only member record of twelve Int or String properties, where nickName and
 * nickname are separate properties that differ only in letter case.
 */
package com.dradedex.ghaorignal.model

data class MemberBean(
    val member_id: Int,
    val p_id: Int,
    val identity_vip: Int,
    val nickName: String,
    val nickname: String,
    val avatarUrl: String,
    val mobile: String,
    val create_time: String,
    val child_id: String,
    val identity_name: String,
    val member_nickname: String,
    val member_mobile: String
)
