/*
 * Suspend lambda for a coroutine scope; each call asks the view model for profit page 1 and
 * ignores the scope.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

import kotlinx.coroutines.CoroutineScope

class ProfitListFirstPageLoad(private val memberViewModel: MemberViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        memberViewModel.loadTotalProfit(page = 1)
    }
}
