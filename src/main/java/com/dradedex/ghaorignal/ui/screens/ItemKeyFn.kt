/*
 * Maps a row index to a key by passing items[i] to key; an index outside items throws.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.GoodsBean

class ItemKeyFn(
    private val key: Function1<Any?, Any>,
    private val items: List<List<GoodsBean>>
): Function1<Int, Any> {

    override fun invoke(i: Int): Any = key.invoke(items[i])
}
