/*
 * Restarts the resend countdown by setting the shared seconds state back to 60.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

class ResendReset(
    private val resendSeconds: MutableState<Int>,
) : () -> Unit {
    override fun invoke() { resendSeconds.value = 60 }
}
