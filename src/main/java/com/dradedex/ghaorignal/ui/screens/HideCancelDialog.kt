/*
 * Function object that hides the cancellation dialog by writing false to the shared showCancel
 * flag.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

@Suppress("LocalVariableName")
internal class HideCancelDialog(private val showCancel: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCancel.value = false
    }
}
