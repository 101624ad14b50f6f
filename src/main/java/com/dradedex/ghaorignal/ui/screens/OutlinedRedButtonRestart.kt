/*
 * Holds a label and click callback so OutlinedRedButton can be drawn again with them.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

private class OutlinedRedButtonRestart(
    private val text: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        OutlinedRedButton(text = text, onClick = onClick)
    }
}
