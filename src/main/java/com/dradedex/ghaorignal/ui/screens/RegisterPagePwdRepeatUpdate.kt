/*
 * Text-change handler that stores the second password entry unchanged in its own state, separate
 * from pwd.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class RegisterPagePwdRepeatUpdate(
    private val pwdRepeat: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        pwdRepeat.value = it
    }
}
