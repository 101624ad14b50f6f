/*
 * Wraps BadgeCount as a Content method, passing count and modifier through unchanged.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class BadgeCountContent(private val count: Int, private val modifier: Modifier) {
    @Composable
    fun Content() {
        BadgeCount(count, modifier)
    }
}
