package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Load member details when the page is shown.
 * @param memberViewModel ViewModel for member data.
 */
suspend fun CoroutineScope.ProfileDetailLoadEffect(
    memberViewModel: MemberViewModel
) {
    // Nothing guards this call, so every invocation starts another member load.
    memberViewModel.getMemberDetails()
}
