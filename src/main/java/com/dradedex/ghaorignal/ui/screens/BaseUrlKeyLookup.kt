/*
 * Maps a list index to a key by passing items[i] to the key function.
 */
package com.dradedex.ghaorignal.ui.screens

/**
 * 按下标取列表项并映射为 key 的回调。
 */
class BaseUrlKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key(items[i])
    }
}
