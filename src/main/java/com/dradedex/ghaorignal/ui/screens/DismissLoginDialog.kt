/*
 * Hides the login dialog by clearing its shared state flag, and changes nothing else.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissLoginDialog(
    private val showLoginDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showLoginDialog.value = false}
}
