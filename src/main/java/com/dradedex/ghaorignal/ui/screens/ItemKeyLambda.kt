/*
 * Turns a key function over items into a key function over list indices, in an untyped form and a
 * ProfitBean form.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.ProfitBean

private class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

internal class ProfitItemKeyLambda(
    private val key: (ProfitBean) -> Any,
    private val items: List<ProfitBean>,
) : Function1<Int, Any> {
    /**
     * The items list is read on each call, so an index past its end throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
