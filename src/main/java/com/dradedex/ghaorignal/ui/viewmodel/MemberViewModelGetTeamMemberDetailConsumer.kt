/*
 * Stores a fetched team member detail in the model's _teamMember as is, so a null response sets it
 * to null.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.TeamMemberDetail

internal class MemberViewModelGetTeamMemberDetailConsumer(
    private val model: MemberViewModel,
) : (TeamMemberDetail?) -> Unit {
    override fun invoke(response: TeamMemberDetail?) {
        model._teamMember.value = response
    }
}
