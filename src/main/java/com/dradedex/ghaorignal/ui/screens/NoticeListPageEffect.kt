package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel
import kotlinx.coroutines.CoroutineScope

// Loads the notice list once the page enters composition.
internal class NoticeListPageEffect(
    private val viewModel: HomeNewViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so loadNotices runs in the calling coroutine and is cancelled
     * with it.
     */
    public override suspend fun invoke(scope: CoroutineScope): Unit {
        viewModel.getNoticeList()
    }
}
