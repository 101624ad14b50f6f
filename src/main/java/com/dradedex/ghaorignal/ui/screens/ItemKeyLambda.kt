package com.dradedex.ghaorignal.ui.screens

/**
 * Maps a list index to the key of that item; index must be within items.
 */
private class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
