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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

/**
 * 分类页
 */
@Composable
fun ClassifyPage(
    navController: NavHostController,
    model: HomeNewViewModel = viewModel()
) {
    // Both lists are collected as state, so any new emission from the view model recomposes the
    // page.
    val categoryList by model.categoryListReadOnly.collectAsState()
    val goodsList by model.goodsListReadOnly.collectAsState()

    // 左侧分类当前选中的索引
    val selectedCategory = remember { mutableIntStateOf(1) } // 默认第2个
    // 右侧子分类当前选中的索引
    val selectedSubCategory = remember { mutableIntStateOf(0) }

    // 首次进入加载数据
    LaunchedEffect(Unit) {
        // The sub-category load is started only from the callback, after the category list request
        // completes. It therefore runs once the top-level list exists, not in parallel with it.
        // LaunchedEffect(Unit) runs this once each time the page enters composition.
        model.getCategoryList {
            // 回调：获取第一个大类下的子分类
            model.getGoodsTwoCategory()
        }
    }

    // The status bar inset is applied to the whole row, so neither column draws under the status
    // bar.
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
            // The highlighted row is matched by position, not by category id. The selection starts
            // at index 1, so a one-item list shows no highlighted row.
            itemsIndexed(categoryList) { index, item ->
                val isSelected = selectedCategory.intValue == index

                // clickable comes before background and padding, so the tap area covers the full
                // row, including its padding. On click, the sub-category index is reset to 0 and
                // the new id is passed to the view model before the sub-category load is
                // requested.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = adaptWidth(52.0f))
                        .clickable {
                            // 点击切换选中项
                            selectedCategory.intValue = index
                            // 重置右侧子分类选中为第一个
                            selectedSubCategory.intValue = 0
                            // 通知VM更新当前分类ID
                            model.selectCategory(item.categoryId)
                            // 加载该分类下的子分类
                            model.getGoodsTwoCategory()
                        }
                        .background(
                            if (isSelected) Color.White
                            else Color.Transparent
                        )
                        .padding(vertical = adaptWidth(16.0f), horizontal = adaptWidth(8.0f)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = item.categoryName,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                        fontSize = 13.sp,
                        color = if (isSelected) Color.Black else Color.Gray
                    )
                }
            }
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
            // 获取当前选中的大类
            val selectedCategoryId = if (categoryList.isNotEmpty() && selectedCategory.intValue < categoryList.size) {
                // This holds the whole category entry; its name is used for the title below. The
                // bounds check covers an empty list and the default index 1 when fewer than two
                // categories exist.
                categoryList[selectedCategory.intValue]
            } else {
                // A null here means no category is selected, and the right column shows only
                // "暂无数据".
                null
            }
            
            if (selectedCategoryId != null) {
                // 获取当前大类的子分类
                val twoCategoryList = model.getCurrentSubCategories()
                
                // Goods are listed only when the selected category has sub-categories. Otherwise
                // only the empty hint is shown, even if goodsList has items.
                if (twoCategoryList.isNotEmpty()) {
                    // 顶部：当前分类标题
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = adaptWidth(6.0f)),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // 当前大类名称
                            Text(
                                text = selectedCategoryId.categoryName,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.Black
                            )
                        }
                    }
                    
                    // 商品标题
                    item {
                        Text(
                            text = "热门商品",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(bottom = adaptWidth(6.0f), top = adaptWidth(6.0f))
                        )
                    }
                    
                    // 商品列表
                    itemsIndexed(goodsList.filter { it.goodsName.isNotEmpty() }) { _, item ->
                        Text(text = item.goodsName)
                    }
                } else {
                    // 二级分类为空时显示提示
                    item {
                        Text("暂无子分类", color = Color.Gray)
                    }
                }
            } else {
                // 无选中的分类
                item {
                    Text("暂无数据", color = Color.Gray)
                }
            }
        }
    }
}
