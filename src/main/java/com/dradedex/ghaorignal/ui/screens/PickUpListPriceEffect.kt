/*
 * A suspending effect body that only asks the view model to load price categories.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.PickUpListPriceEffect(viewModel: ProductViewModel) {
    viewModel.getPriceCategory()
}
