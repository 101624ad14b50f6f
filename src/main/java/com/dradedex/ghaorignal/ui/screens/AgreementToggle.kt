/*
 * Each invocation flips the shared agreed state between true and false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class AgreementToggle(
    private val agreed: MutableState<Boolean>
) {
    operator fun invoke() {
        agreed.value = !agreed.value
    }
}
