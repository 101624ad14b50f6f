/*
 * Holds an address item's text, selection flag and click callback, and renders AddressItem with
 * them on each call.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.runtime.Composable

/**
 * 用相同参数重新组合地址项。
 */
internal class AddressItemContent(
    private val text: String,
    private val isSelected: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        AddressItem(
            text = text,
            isSelected = isSelected,
            onClick = onClick,
        )
    }
}
