/*
 * Composable function object that calls MenuItem with its stored title, value and click handler,
 * so that call can be passed wherever a composable slot is expected.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

@Suppress("LocalVariableName")
private class MenuItemContent(
    private val title: String,
    private val value: String,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MenuItem(title, value, onClick)
    }
}
