/*
 * Loads all categories, resets paging to page 1, and fetches the first page of goods for category
 * 0.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

fun loadInitialCategories(viewModel: HomeNewViewModel, page: MutableIntState) {
    viewModel.getCategoryAll(1)
    page.intValue = 1
    viewModel.getCategoryGoodsList(0, page.intValue)
}
