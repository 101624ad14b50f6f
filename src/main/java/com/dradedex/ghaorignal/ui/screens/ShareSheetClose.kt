/*
 * Only invokes the caller's onDismiss callback; the caller decides what dismissing does.
 */
package com.dradedex.ghaorignal.ui.screens

private fun ShareSheetClose(onDismiss: () -> Unit) {
    onDismiss()
}
