/*
 * Hides the address picker dialog by setting the shared showDialog state to false.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.runtime.MutableState

/**
 * 关闭地址选择对话框。
 */
internal class AddressPickerCloseAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
