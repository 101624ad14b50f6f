/*
 * Wraps onSetDefault as a function object whose invoke just forwards the call.
 */
package com.dradedex.ghaorignal.ui.screens

private class AddressItemOnSetDefault(private val onSetDefault: () -> Unit) : () -> Unit {
    override fun invoke() {
        onSetDefault()
    }
}
