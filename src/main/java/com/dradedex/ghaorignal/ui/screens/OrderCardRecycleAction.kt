/*
 * Wraps a recycle callback as a function object that forwards each invocation unchanged.
 */
package com.dradedex.ghaorignal.ui.screens

internal class OrderCardRecycleAction(private val onRecycle: () -> Unit) : () -> Unit {
    override fun invoke() {
        onRecycle()
    }
}
