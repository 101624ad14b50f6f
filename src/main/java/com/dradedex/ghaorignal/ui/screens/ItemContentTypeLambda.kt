/*
 * Maps a list index to a content type by applying the given function to the item at that index.
 */
package com.dradedex.ghaorignal.ui.screens

internal class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside the items list throws instead of returning a type.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
