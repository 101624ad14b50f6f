/*
 * A callback that restarts the resend countdown by setting the shared seconds state to 60.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState

internal class ResetResendSeconds(private val resendSeconds: MutableIntState) : () -> Unit {
    override fun invoke() {
        resendSeconds.intValue = 60
    }
}
