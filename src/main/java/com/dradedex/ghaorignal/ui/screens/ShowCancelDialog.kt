/*
 * Function object that shows the cancellation dialog by writing true to the shared showCancel
 * flag.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

@Suppress("LocalVariableName")
internal class ShowCancelDialog(private val showCancel: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCancel.value = true
    }
}
