/*
 * Composable wrapper that passes its navigation controller and both view models, unchanged and in
 * the same order, to CheapGoodsPage, adding no state or layout of its own.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

@Composable
fun CheapGoodsPage3(
    navController: NavHostController, 
    viewModel: HomeNewViewModel,
    productViewModel: ProductViewModel
) {

    CheapGoodsPage(
        navController,
        viewModel,
        productViewModel,

    )


}
