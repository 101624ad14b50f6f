/*
 * Wraps a callback in a function object whose invoke forwards to it and does nothing else.
 */
package com.dradedex.ghaorignal.ui.screens

@Suppress("LocalVariableName")
private class MenuItemClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
