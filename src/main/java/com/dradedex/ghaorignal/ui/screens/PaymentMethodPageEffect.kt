/*
 * Calls member detail loading, then pay list loading, one after the other, from a coroutine.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

internal suspend fun PaymentMethodPageEffect(
    memberViewModel: MemberViewModel
) {
    memberViewModel.getMemberDetails()
    memberViewModel.getPay()
}
