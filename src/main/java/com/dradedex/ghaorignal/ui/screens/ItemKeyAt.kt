/*
 * Turns a per-item key function into an index-based one by reading the item at that index.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.IntegralBean

private class ItemKeyAt(private val key: Function1<IntegralBean, Any>, private val items: List<IntegralBean>) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = key(items[index])
}
