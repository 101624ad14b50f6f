/*
 * Holds six non-null strings about one member; data-class equality compares all six.
 */
package com.dradedex.ghaorignal.model

data class TeamMemberDetail(
    val e_card_number: String,
    val mobile: String,
    val nickName: String,
    val avatarUrl: String,
    val identity_name: String,
    val transfer_rule: String
)
