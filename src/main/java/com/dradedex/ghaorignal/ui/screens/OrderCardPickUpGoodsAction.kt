/*
 * Wraps a pick-up-goods callback as a function object that forwards each invocation.
 */
package com.dradedex.ghaorignal.ui.screens

internal class OrderCardPickUpGoodsAction(private val onPickUpGoods: () -> Unit) : () -> Unit {
    override fun invoke() {
        onPickUpGoods()
    }
}
