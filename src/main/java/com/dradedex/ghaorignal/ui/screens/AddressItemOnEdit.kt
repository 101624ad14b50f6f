/*
 * Wraps onEdit as a function object whose invoke just calls it.
 */
package com.dradedex.ghaorignal.ui.screens

private class AddressItemOnEdit(private val onEdit: () -> Unit) : () -> Unit {
    override fun invoke() {
        onEdit()
    }
}
