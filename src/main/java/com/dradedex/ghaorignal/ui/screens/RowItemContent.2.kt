package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

/**
 * Content block for RowItem.
 * @param title Row title text.
 * @param value Row value text.
 * @param onClick Row item callback.
 */
@Composable
fun RowItemContent(
    title: String,
    value: String,
    onClick: () -> Unit
) {
    // All three arguments go unchanged to RowItem; no formatting happens here.
    RowItem(
        title = title,
        value = value,
        onClick = onClick
    )
}
