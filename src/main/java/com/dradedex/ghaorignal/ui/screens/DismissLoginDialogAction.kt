/*
 * Clears the login dialog flag on each invoke, the same false write that DismissLoginDialog
 * performs.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissLoginDialogAction(
    private val showLoginDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showLoginDialog.value = false}
}
