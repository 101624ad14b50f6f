/*
 * Maps a row index to a content type by passing items[i] to contentType; an index outside items
 * throws.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.GoodsBean

class ItemContentTypeFn(private val contentType: Function1<Any?, Any?>, private val items: List<List<GoodsBean>>): Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        return contentType.invoke(items[i])
    }
}
