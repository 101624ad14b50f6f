/*
 * Holds one address and the four row callbacks, so that AddressItem can be run again later with
 * exactly those arguments through invoke.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.dradedex.ghaorignal.model.AddressBean

/**
 * The callbacks reach AddressItem in the order edit, delete, set default, item click, which must
 * match AddressItem's parameter order.
 */
private class AddressItemUpdate(
    private val address: AddressBean,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val onSetDefault: () -> Unit,
    private val onItemClick: () -> Unit,
    private val changed: Int
) {
    /**
     * Re-runs AddressItem with the captured arguments; the incoming flags are ignored.
     */
    @Composable
    operator fun invoke(composer: Composer, flags: Int) =
        AddressItem(
            address,
            onEdit,
            onDelete,
            onSetDefault,
            onItemClick
        )
}
