package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.ProfitBean

/**
 * Maps a list position to the key of the item there.
 */
internal class ItemKeyLambda(
    private val key: (ProfitBean) -> Any,
    private val items: List<ProfitBean>,
) : Function1<Int, Any> {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
