package com.dradedex.ghaorignal.ui.screens

/**
 * Handle row item click.
 * @param onClick Row item callback.
 */
fun RowItemClickAction(
    onClick: () -> Unit
) {
    // Plain pass-through with no state, so each call invokes onClick once.
    onClick()
}
