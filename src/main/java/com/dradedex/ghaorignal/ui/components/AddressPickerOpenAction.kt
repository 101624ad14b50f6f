/*
 * Shows the address picker dialog by setting the shared showDialog state to true.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.runtime.MutableState

/**
 * 打开地址选择对话框。
 */
internal class AddressPickerOpenAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
