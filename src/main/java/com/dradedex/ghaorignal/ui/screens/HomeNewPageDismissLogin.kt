/*
 * Dismiss callback that hides the login dialog by setting the shared showLoginDialog state to
 * false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class HomeNewPageDismissLogin(
    private val showLoginDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke(): Unit {
        showLoginDialog.value = false
    }
}
