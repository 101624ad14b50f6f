package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * Reload the member data.
 * @param memberViewModel ViewModel for member data.
 */
fun ReloadMemberAction(
    memberViewModel: MemberViewModel
) {
    // This is the same load run when the page is shown, so calling it repeats that load.
    memberViewModel.getMemberDetails()
}
