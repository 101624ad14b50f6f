/*
 * Animates the pager to nextPage, suspending until the scroll animation finishes.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.pager.PagerState

suspend fun autoScrollToPage(pagerState: PagerState, nextPage: Int) {
    pagerState.animateScrollToPage(nextPage)
}
