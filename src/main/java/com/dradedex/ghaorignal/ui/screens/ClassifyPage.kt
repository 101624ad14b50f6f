/*
 * Builds a two-pane category browsing screen: a narrow left list of categories and a wider right
 * list of goods, both fed from read-only flows on a Hilt-provided HomeNewViewModel. The page holds
 * its selection and paging as local Compose state, with the page number starting at 1. It passes
 * the selected category index and the page counter into both list builders, so these are the
 * values that link the two panes. An initial load runs once when the page enters composition.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

/**
 * 分类页
 */
@Composable
fun ClassifyPage(
    navController: NavHostController,
    model: HomeNewViewModel = hiltViewModel()
) {
    // collectAsState is called without an initial value, so both properties must be StateFlows.
    // The State objects themselves, not their values, are handed to the builders so they read the
    // current list whenever they compose.
    val categoryList = model.categoryListReadOnly.collectAsState()
    val goodsList = model.goodsListReadOnly.collectAsState()

    // 左侧分类当前选中的索引
    val selectedCategory = remember { mutableIntStateOf(0) }
    // 右侧子分类当前选中的索引
    val selectedSubCategory = remember { mutableIntStateOf(0) }
    // 右侧商品当前页码
    val page = remember { mutableIntStateOf(1) }

    // 首次进入加载数据
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs this once each time the page enters composition.
        loadInitialCategories(model, page)
    }

    // The weights 1f and 3f split the width 1:3, so categories take a quarter and goods take three
    // quarters. Status-bar padding keeps both columns below the status bar.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(WindowInsets.statusBars.asPaddingValues()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // left
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(Color(0xFFF8F8F8))
        ) {
            // The builder returns a function with the LazyListScope as its argument; calling it
            // with this adds the category items to this column.
            ClassifyCategoryListContent(categoryList, selectedCategory, model, page)(this)
        }
        // right
        LazyColumn(
            modifier = Modifier
                .weight(3f)
                .fillMaxHeight()
                .background(Color.White)
                .padding(vertical = adaptWidth(6.0f), horizontal = adaptWidth(8.0f)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The goods builder also receives the category list and the selected category index,
            // and the same page state object as the left column, so both panes read and write one
            // shared page counter.
            GoodsListContent(goodsList, navController, model, categoryList, selectedCategory, page)(this)
        }
    }
}
