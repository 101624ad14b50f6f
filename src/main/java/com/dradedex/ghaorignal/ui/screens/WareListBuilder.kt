/*
 * Fills a lazy list from the current value of a state that holds the items.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.dradedex.ghaorignal.model.IntegralBean

internal class WareListBuilder(private val list: State<List<IntegralBean>>) : Function1<LazyListScope, Unit> {
    override operator fun invoke(scope: LazyListScope) {
        // The value is read once, so count, content type and rows all come from one snapshot and
        // stay consistent.
        val snapshotList = list.value
        val rowContent = WareItemContent(snapshotList)
        // With no keys, rows are identified by their position in the list.
        scope.items(
            count = snapshotList.size,
            key = null,
            contentType = ItemContentTypeAt(NullItemKey, snapshotList),
            itemContent = { index -> rowContent(this, index) })
    }
}
