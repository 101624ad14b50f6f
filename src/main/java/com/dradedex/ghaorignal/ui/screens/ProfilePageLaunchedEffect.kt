/*
 * Supplies a block with the LaunchedEffect shape that ignores its coroutine scope and only
 * suspends on memberViewModel.getMemberDetails().
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.CoroutineScope

private class ProfilePageLaunchedEffect(private val memberViewModel: MemberViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        memberViewModel.getMemberDetails()
    }
}
