/*
 * Fills a LazyListScope with the search results, grouping the products into rows and handing each
 * row index to SearchGoodsItemRow for drawing.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.GoodsBean

class SearchGoodsListScope(
    private val products: List<GoodsBean>,
    private val spacingDp: Dp,
    private val navController: NavHostController
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        // Two products per row
        val items = products.chunked(2)
        // One lazy item is made per chunk, so 3 products give 2 rows. With a null key, items are
        // keyed by position, and every row reports a null content type.
        p1.items(
            count = items.size,
            key = null as Function1<Int, Any>?,
            contentType = ItemContentTypeFn(NullContentType.INSTANCE, items),
            itemContent = SearchGoodsItemRow(items, spacingDp, navController)
        )
    }
}
