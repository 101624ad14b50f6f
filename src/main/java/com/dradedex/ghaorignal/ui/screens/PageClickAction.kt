/*
 * Binds a page index to onClick, giving a no-argument click handler.
 */
package com.dradedex.ghaorignal.ui.screens

internal class PageClickAction(
    private val onClick: (Int) -> Unit,
    private val page: Int
) : () -> Unit {
    override fun invoke() {
        onClick(page)
    }
}
