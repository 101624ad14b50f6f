/*
 * Renders the "my profit" screen from the member view model's totalProfit state. On first
 * composition a launched effect runs ProfitListFirstPageLoad(model) in the effect's coroutine
 * scope. After that the screen recomposes whenever totalProfit changes. It shows a placeholder
 * image while the value is empty and a lazy list otherwise. ProfitListItems builds the list and
 * receives the state holders and the model rather than snapshot values, while ProfitRow draws one
 * entry with the order number on the left and the amount on the right.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.ProfitBean
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * 收益列表页面：列表为空时显示空数据图片，否则显示收益列表。
 */
@Composable
fun ProfitListPage(navController: NavHostController, model: MemberViewModel = hiltViewModel()) {
    // Only the initial value of curList, so later changes live in that remembered state and
    // survive recomposition.
    val usdtList = 1
    val profit = model.totalProfit.collectAsState()
    val curList = remember { mutableIntStateOf(usdtList) }
    // Keyed on Unit, so this runs once when the page enters composition rather than on every
    // recomposition; the returned function gets the effect's CoroutineScope, which is cancelled
    // when the page leaves composition.
    LaunchedEffect(Unit) { ProfitListFirstPageLoad(model)(this) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopBar("我的收益")

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = adaptWidth(12f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Reading profit.value here subscribes this branch to totalProfit, so the image and
            // the list swap as soon as the model emits an empty or non-empty value.
            if (profit.value.isEmpty()) {
                Image(
                    painter = painterResource(R.drawable.bg_no_data),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = adaptWidth(160f))
                        .size(width = adaptWidth(76f), height = adaptWidth(108f)),
                )
            } else {
                // weight(1f) gives the list the column's remaining height, so it scrolls inside
                // the screen below the top bar.
                LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // Passes the state holders themselves, not their values, so the item builder
                    // reads current values; this is the LazyListScope.
                    ProfitListItems(profit, curList, model)(this)
                }
            }
        }
    }
}

/**
 * 单条收益：左侧订单编号，右侧收益金额。
 */
@Composable
fun ProfitRow(bean: ProfitBean) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = adaptWidth(15f)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(
                text = "订单编号： " + bean.order_no,
                color = Color(0xFF323232),
                fontSize = 12f.adaptSp,
            )
        }
        // The amount string is shown as given, without formatting, and SpaceBetween pushes it to
        // the right edge.
        Text(
            text = bean.profit,
            color = Color(0xFFD61B30),
            fontSize = 15f.adaptSp,
            fontWeight = FontWeight.ExtraBold,
        )
    }
}
