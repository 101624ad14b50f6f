/*
 * Wraps a resale-goods callback as a function object that forwards each invocation.
 */
package com.dradedex.ghaorignal.ui.screens

internal class OrderCardResaleGoodsAction(private val onResaleGoods: () -> Unit) : () -> Unit {
    override fun invoke() {
        onResaleGoods()
    }
}
