/*
 * Delivers a confirmed selection to two callbacks, address first and then IDs, and then hides the
 * dialog.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.runtime.MutableState

/**
 * 回传所选地址与地址 ID，并关闭对话框。
 */
internal class AddressPickerSelectAction(
    private val onAddressSelected: (String) -> Unit,
    private val onSelectedAddressIds: (String) -> Unit,
    private val showDialog: MutableState<Boolean>,
) : (String, String) -> Unit {
    override fun invoke(address: String, ids: String) {
        onAddressSelected(address)
        onSelectedAddressIds(ids)
        // The dialog is closed only after both callbacks have run.
        showDialog.value = false
    }
}
