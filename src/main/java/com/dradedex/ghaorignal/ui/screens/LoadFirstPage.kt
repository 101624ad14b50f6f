/*
 * Suspend function object that, when invoked, asks the view model for profit page 1; the passed
 * scope is unused.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.CoroutineScope

private class LoadFirstPage(private val memberViewModel: MemberViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope)  {
        memberViewModel.loadProfitPage(1)
    }
}
