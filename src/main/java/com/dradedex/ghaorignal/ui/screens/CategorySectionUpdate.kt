/*
 * Wraps a CategorySection call as a composable object whose constructor captures the navigation
 * controller, categories, goods response and selection callback, so invoke() needs no arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.CategoryBean
import com.dradedex.ghaorignal.model.GoodsListResponse

internal class CategorySectionUpdate(
    private val navController: NavHostController,
    private val categories: List<CategoryBean>,
    private val goodsListResponse: GoodsListResponse,
    private val onCategorySelected: (CategoryBean) -> Unit
) {
    @Composable
    operator fun invoke() {
        CategorySection(
            navController,
            categories,
            goodsListResponse,
            onCategorySelected
        )
    }
}
