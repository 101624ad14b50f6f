/*
 * Holds notice HTML and, when invoked inside composition, renders NoticeDetailPage with it.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

internal class NoticeDetailRestartBlock(private val htmlContent: String) {
    @Composable
    operator fun invoke() {
        NoticeDetailPage(html = htmlContent)
    }
}
