/*
 * Sets the shared selection state to idx first, then asks the view model for pick-up goods using
 * the item's start-end pair.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

internal fun OnPickUpTabClick(
    idx: Int,
    item: Pair<String, Pair<Int, Int>>,
    viewModel: ProductViewModel,
    selectedIndex: MutableIntState
) {
    selectedIndex.intValue = idx
    val (start, end) = item.second
    viewModel.getPickUpGoodsList(start, end)
}
