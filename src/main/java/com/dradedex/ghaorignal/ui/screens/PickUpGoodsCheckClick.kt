/*
 * Runs HomeNewViewModel.checkNumself and hands it a callback that opens pickUpGoodsList, so the
 * view model decides when that navigation runs.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

internal class PickUpGoodsCheckClick(
    private val viewModel: HomeNewViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        viewModel.checkNumself(PickUpGoodsNavigateClick(navController))
    }
}
