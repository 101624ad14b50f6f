/*
 * Composable callback that calls SearchGoodsPage again with the captured navController, searchKey
 * and viewModel; it does not use the composer and changed arguments it receives.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

class SearchGoodsPageUpdate(
    private val navController: NavHostController,
    private val searchKey: String,
    private val viewModel: HomeNewViewModel
) {

    @Composable
    operator fun invoke(composer: Composer?, changed: Int) {
        SearchGoodsPage(navController, searchKey, viewModel)
    }
}
