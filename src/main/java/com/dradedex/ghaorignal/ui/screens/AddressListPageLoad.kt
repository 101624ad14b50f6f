package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.CoroutineScope

private class AddressListPageLoad(
    private val memberViewModel: MemberViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only triggers getAddressList. The coroutine scope argument is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        memberViewModel.getAddressList()
    }
}
