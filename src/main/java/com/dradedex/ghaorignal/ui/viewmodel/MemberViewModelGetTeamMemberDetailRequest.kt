/*
 * Builds the suspend call that fetches one team member's detail, sending the memberId given at
 * construction under the key member_id.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.base.BaseResponse
import com.dradedex.ghaorignal.model.TeamMemberDetail

internal class MemberViewModelGetTeamMemberDetailRequest(
    private val model: MemberViewModel,
    private val memberId: String,
) : suspend () -> BaseResponse<TeamMemberDetail?> {
    override suspend fun invoke(): BaseResponse<TeamMemberDetail?> {
        // Builds a one-entry body; memberId is passed on without any checks.
        val body = mapOf("member_id" to memberId)
        return model.api.getTeamMemberDetail(body)
    }
}
