/*
 * Turns a lazy list index into a key by applying the key function to the item at that index.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.ProfitBean

class ProfitListPage2Key(
    private val key: (ProfitBean) -> Any,
    private val items: List<ProfitBean>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
