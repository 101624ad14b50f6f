package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

/**
 * Starts every home-screen load. Categories and category goods are always requested with these
 * fixed arguments.
 */
fun loadHomeNewPageData(viewModel: HomeNewViewModel) {
    viewModel.loadBanners()
    viewModel.loadNavList()
    viewModel.loadSpecialArea()
    viewModel.loadCategories(1)
    viewModel.loadCategoryGoods(0, 1)
}
