/*
 * Renders CustomTabRow, passing through unchanged the tab labels, the selected index and the
 * selection callback given at construction.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

private class CustomTabRowContent(
    private val tabs: List<String>,
    private val selectedTab: Int,
    private val onTabSelected: (Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        CustomTabRow(
            tabs = tabs,
            selectedTab = selectedTab,
            onTabSelected = onTabSelected
        )
    }
}
