/*
 * Wraps a dismiss callback so that dismiss() forwards straight to it.
 */
package com.dradedex.ghaorignal.ui.components

class LoginDialogDismissLambda(
    private val onDismissRequest: () -> Unit,
) {
    fun dismiss() {
        onDismissRequest()
    }
}
