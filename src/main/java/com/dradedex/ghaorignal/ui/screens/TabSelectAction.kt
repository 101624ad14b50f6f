/*
 * Binds a fixed tab index to onTabSelected, so invoking it selects that tab.
 */
package com.dradedex.ghaorignal.ui.screens

private class TabSelectAction(
    private val onTabSelected: (Int) -> Unit,
    private val index: Int
) {
    operator fun invoke() {
        onTabSelected(index)
    }
}
