/*
 * Wraps onDelete as a function object whose invoke just calls it.
 */
package com.dradedex.ghaorignal.ui.screens

private class AddressItemOnDelete(private val onDelete: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDelete()
    }
}
