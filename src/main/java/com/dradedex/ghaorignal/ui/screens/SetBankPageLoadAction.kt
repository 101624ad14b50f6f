/*
 * Runs as a suspend effect that asks the member view model to load the saved payout settings.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.CoroutineScope

class SetBankPageLoadAction(
    private val memberViewModel: MemberViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        memberViewModel.setPayInfo()
    }
}
