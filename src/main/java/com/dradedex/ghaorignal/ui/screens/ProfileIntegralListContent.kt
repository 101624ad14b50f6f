/*
 * Renders a scrolling list of IntegralBean entries. Each entry is drawn as a TodayIntegralRow
 * followed by a light grey divider, and the navigation controller and phone number are passed
 * through to every row. The entries are read from a State, so the column shows whatever list that
 * State currently holds.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.IntegralBean

@Composable
private fun ProfileIntegralListContent(listState : State<List<IntegralBean>>, navController : NavHostController, phone : String) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        val list = listState.value
        // Every entry gets a divider, including the last one. For example, on a screen 750dp wide
        // each divider is 2dp tall.
        items(list) { item ->
            TodayIntegralRow(navController, item, phone)
            // 分隔线高度按 375dp 设计宽度等比缩放
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((1f * LocalConfiguration.current.screenWidthDp / 375f).dp)
                    .background(color = Color(0xFFF5F5F5))
            )
        }
    }
}
