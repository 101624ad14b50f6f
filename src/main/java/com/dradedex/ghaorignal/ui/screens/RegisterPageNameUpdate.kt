/*
 * Text-change handler that stores the typed name in the shared name state without filtering or
 * trimming.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class RegisterPageNameUpdate(
    private val name: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        name.value = it
    }
}
