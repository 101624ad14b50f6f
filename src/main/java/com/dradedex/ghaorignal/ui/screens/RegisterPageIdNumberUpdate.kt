/*
 * Text-change handler that keeps letters and digits only, with no length cap: "11010-1990x" is
 * stored as "110101990x".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

private class RegisterPageIdNumberUpdate(
    private val idNumber: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        idNumber.value = it.filter { c -> c.isLetterOrDigit() }
    }
}
