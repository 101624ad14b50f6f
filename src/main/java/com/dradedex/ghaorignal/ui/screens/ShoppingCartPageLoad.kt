/*
 * Loads the cart list through the view model, requesting the dialog.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

internal suspend fun ShoppingCartPageLoad(viewModel: ProductViewModel) {
  viewModel.showCartList(showDialog = true)
}
