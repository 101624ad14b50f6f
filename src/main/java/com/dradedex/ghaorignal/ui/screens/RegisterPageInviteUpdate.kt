/*
 * Text-change handler that stores typed invite-code input as is, with no character filtering,
 * unlike the phone and code handlers.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class RegisterPageInviteUpdate(
    private val inviteCode: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        inviteCode.value = it
    }
}
