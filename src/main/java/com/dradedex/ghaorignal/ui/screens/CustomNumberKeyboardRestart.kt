/*
 * Keeps the three keyboard callbacks so that invoking this object inside a composable emits
 * CustomNumberKeyboard again with the same handlers.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

internal class CustomNumberKeyboardRestart(
    private val onNumberClick: (String) -> Unit,
    private val onDeleteClick: () -> Unit,
    private val onResetClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        CustomNumberKeyboard(onNumberClick, onDeleteClick, onResetClick)
    }
}
