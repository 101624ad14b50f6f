/*
 * Wraps a composable call to CategoryListPage with the navController, type and viewModel captured
 * at construction, so invoking it renders that page again with identical arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

// 重组回调：以相同参数重新调用 CategoryListPage
    class CategoryListPageRecompose(
    private val navController: NavHostController,
    private val type: Int,
    private val viewModel: HomeNewViewModel,

) {
    @Composable
    operator fun invoke() {
        CategoryListPage(navController, type,viewModel)
    }
}
