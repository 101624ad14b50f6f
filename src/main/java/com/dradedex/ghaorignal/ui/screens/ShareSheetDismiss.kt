/*
 * Only calls onDismiss; whatever dismissing means is decided by the caller.
 */
package com.dradedex.ghaorignal.ui.screens

private fun ShareSheetDismiss(onDismiss: () -> Unit) {
    onDismiss()
}
