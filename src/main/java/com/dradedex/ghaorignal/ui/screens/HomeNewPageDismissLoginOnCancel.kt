/*
 * Cancel callback that closes the login dialog by setting showLoginDialog to false, like
 * HomeNewPageDismissLogin.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

internal class HomeNewPageDismissLoginOnCancel(
    private val showLoginDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke(): Unit {
        showLoginDialog.value = false
    }
}
