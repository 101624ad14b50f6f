/*
 * Asks the view model for the special goods area, then the loot list, one after the other.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

internal suspend fun loadPickUpGoods(
    viewModel: HomeNewViewModel
) {
    viewModel.getGoodsSpecialArea()
    viewModel.getLootList1()
}
