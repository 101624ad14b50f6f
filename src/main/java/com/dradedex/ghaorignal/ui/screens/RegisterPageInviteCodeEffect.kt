/*
 * Suspend effect that asks the view model for the invitation code tied to memberId and writes the
 * result into the shared invite-code state through a callback.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel
import kotlinx.coroutines.CoroutineScope

// 根据 memberId 加载邀请码
private class RegisterPageInviteCodeEffect(
    private val memberId: String,
    private val loginViewModel: LoginViewModel,
    private val inviteCode: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // memberId 非空时才发起查询
        if (memberId.isNotEmpty()) {
            // The callback writes the returned string as is into inviteCode, so the field shows it
            // on the next recomposition.
            loginViewModel.getInvitationCode(memberId, RegisterPageInviteCodeUpdate(inviteCode))
        }
    }
}
