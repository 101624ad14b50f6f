/*
 * Routes one keyboard key press: two fixed labels trigger the delete or reset callback, and any
 * other key text goes to onNumberClick.
 */
package com.dradedex.ghaorignal.ui.screens

internal class CustomNumberKeyboardKeyClick(
    private val key: String,
    private val onDeleteClick: () -> Unit,
    private val onResetClick: () -> Unit,
    private val onNumberClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (key == "删除") {
            onDeleteClick()
        } else if (key == "重置") {
            onResetClick()
        } else {
            // Any other label, even an empty one, is passed on unchanged.
            onNumberClick(key)
        }
    }
}
