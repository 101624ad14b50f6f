/*
 * Callback that copies a received invitation code unchanged into the shared inviteCode state; the
 * invite-code effect uses it.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class RegisterPageInviteCodeUpdate(
    private val inviteCode: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        inviteCode.value = it
    }
}
