package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.CoroutineScope

/* Loads the first page of profits when the page is first composed. */
internal class LoadFirstPageLambda(
    private val memberViewModel: MemberViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Always requests page 1, so page numbers start at 1.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) { memberViewModel.loadProfits(1) }
}
