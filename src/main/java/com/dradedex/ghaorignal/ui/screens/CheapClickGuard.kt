/*
 * Wraps the cheap-item click and reads the token at click time. An empty token raises the login
 * dialog flag; otherwise onClickCheap runs.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class CheapClickGuard(
    private val onClickCheap: Function0<Unit>,
    private val token: State<String>,
    private val showLoginDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (token.value.isEmpty()) {
            showLoginDialog.value = true
        } else {
            onClickCheap()
        }
    }
}
