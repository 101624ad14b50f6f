/*
 * Starts the special-area load on the home view model, then the cheap-goods list load, in that
 * order.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

fun CheapGoodsPage1(
    viewModel: HomeNewViewModel,
    productViewModel: ProductViewModel,
) {
    viewModel.getGoodsSpecialArea()
    productViewModel.getCheapGoodsList()

}
