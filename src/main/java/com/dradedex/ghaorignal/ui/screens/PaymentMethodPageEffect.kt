package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

private suspend fun PaymentMethodPageEffect(
    memberViewModel: MemberViewModel
) {
    memberViewModel.refresh()
    // Runs after refresh returns, so the two calls never overlap here.
    memberViewModel.loadPayList()
}
