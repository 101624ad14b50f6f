/*
 * Loads pick-up goods for the selected range by reading the same selection state that the
 * tab-click handler writes.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.PickUpListRangeEffect(
    ranges: List<Pair<String, Pair<Int, Int>>>,
    viewModel: ProductViewModel,
    selectedIndex: MutableIntState
) {
    // Clamping turns a stale index, such as 5 with three ranges, into 2. The ranges list must be
    // non-empty, because coerceIn(0, -1) throws.
    val item = ranges[selectedIndex.intValue.coerceIn(0, ranges.lastIndex)]
    val (start, end) = item.second
    viewModel.getPickUpGoodsList(start, end)
}
