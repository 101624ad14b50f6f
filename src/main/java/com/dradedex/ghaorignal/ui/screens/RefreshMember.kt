/*
 * Suspends until the member view model's getMemberDetails call returns, so it must run inside a
 * coroutine.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

private suspend fun refreshMember(memberViewModel: MemberViewModel) {
    memberViewModel.getMemberDetails()
}
