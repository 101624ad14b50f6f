package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.dradedex.ghaorignal.model.AddressBean

private class AddressItemUpdate(
    private val address: AddressBean,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val onSetDefault: () -> Unit,
    private val onItemClick: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Re-runs AddressItem with the captured arguments. The low bit of changed is set before
     * updateChangedFlags, and the incoming flags are ignored.
     */
    override fun invoke(composer: Composer, flags: Int) =
        AddressItem(
            address,
            onEdit,
            onDelete,
            onSetDefault,
            onItemClick,
            composer = composer,
            updateChangedFlags(changed or 1)
        )
}
