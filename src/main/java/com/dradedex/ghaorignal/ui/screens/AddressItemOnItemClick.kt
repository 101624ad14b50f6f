/*
 * Wraps onItemClick as a function object whose invoke just forwards the call.
 */
package com.dradedex.ghaorignal.ui.screens

private class AddressItemOnItemClick(private val onItemClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onItemClick()
    }
}
