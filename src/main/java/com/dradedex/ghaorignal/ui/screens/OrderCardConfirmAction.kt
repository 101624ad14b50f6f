/*
 * Wraps a confirm callback as a function object that forwards every invocation to it.
 */
package com.dradedex.ghaorignal.ui.screens

internal class OrderCardConfirmAction(private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
