/*
 * Shows the goods that match searchKey in a two-column grid, with results read from the
 * searchResultsReadOnly flow of HomeNewViewModel. On entry, the search starts once through
 * SearchGoodsEffect, which runs in the LaunchedEffect's coroutine scope. Pull-to-refresh runs
 * SearchGoodsRefresh with the same key. The grid redraws whenever the collected flow emits.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

/**
 * The view model defaults to a Hilt-provided instance, so callers can pass their own for previews
 * or tests.
 */
@Composable
fun SearchGoodsPage(
    navController: NavHostController,
    searchKey: String,
    homeNewViewModel: HomeNewViewModel = hiltViewModel()
) {
    // 搜索结果UI状态
    val searchResults by homeNewViewModel.searchResultsReadOnly.collectAsState()

    // Keyed on Unit, so the effect runs once when the page enters composition, not on each
    // recomposition or when searchKey changes.
    LaunchedEffect(Unit) {
        // 文本框内容
        SearchGoodsEffect(homeNewViewModel, searchKey)(this)
    }

    val refreshing = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
            .padding(WindowInsets.systemBars.asPaddingValues()), // 全面屏适配
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopBar(title = "搜索")

        // The indicator follows refreshing.value, which is reset to false as soon as the
        // SearchGoodsRefresh call returns.
        SwipeRefresh(
            state = rememberSwipeRefreshState(refreshing.value), onRefresh = {
                SearchGoodsRefresh(homeNewViewModel, searchKey, refreshing)()
                refreshing.value = false
            }) {
            // A null result and an empty data list both show a blank Text, so nothing appears
            // before the first result arrives.
            searchResults?.let { results ->
                if (results.data.isEmpty()) {
                    Text("")
                } else {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        contentPadding = PaddingValues(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Each item in results.data becomes one ProductCard, which gets the nav
                        // controller to open the item.
                        itemsIndexed(results.data) { index, item ->
                            ProductCard(navController, item)
                        }
                    }
                }
            } ?: run {
                Text("")
            }
        }
    }
}
