package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.pager.PagerState
import com.dradedex.ghaorignal.model.BannerBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Waits one interval, then scrolls to the next page, wrapping around after the last one.
suspend fun autoScrollLoop(
    autoScrollInterval: Long, 
    pagerState: PagerState, 
    imageUrls: List<BannerBean>, 
    scope: CoroutineScope
) {
    delay(autoScrollInterval)
    // Wraps to the first page, e.g. with 3 banners on page 2 the next page is 0. An empty list
    // divides by zero and throws.
    val nextPage = (pagerState.currentPage + 1) % imageUrls.size
    // The scroll runs in scope, so this function returns once it is launched, without waiting for
    // the animation.
    scope.launch {
        autoScrollToPage(pagerState, nextPage)
    }
}
