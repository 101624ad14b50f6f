/*
 * Fires five HomeNewViewModel requests in order, passing fixed arguments to the two category
 * requests.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

fun loadHomeNewPageData(viewModel: HomeNewViewModel) {
    viewModel.getBannerList()
    viewModel.getNavList()
    viewModel.getSpecialArea()
    viewModel.getCategoryAll(1)
    viewModel.getCategoryGoodsList(0, 1)
}
