/*
 * Shows a scrolling list of the ProfitBean records published by model.todayDeal. The page collects
 * that stream as Compose state and asks the view model to load page 1 once on first composition.
 * It then hands the state, the page counter and the view model to TodayDealListContent, which
 * emits the list items into the LazyColumn. TodayDealRow lays out one ProfitBean with its order
 * number on the left and its pay amount on the right.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.ProfitBean
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

@Composable
fun TodayDealListPage(
    navController: NavHostController,
    model: MemberViewModel = hiltViewModel()
) {
    // Starts empty until todayDeal emits, so the list renders empty on first frames.
    val list = model.todayDeal.collectAsState()
    // Remembered so the page number survives recomposition; it starts at 1 and is passed to
    // TodayDealListContent along with the view model.
    val pageNum = remember { mutableIntStateOf(1) }


    // Keyed on Unit, so the load runs once when the page enters composition and does not repeat on
    // recomposition; pageNum is read only at that moment, so later changes to it do not start
    // another load from here.
    LaunchedEffect(Unit) {
        model.loadTodayDeal(pageNum.intValue)
    }



    // System bar insets become padding, so the white content stays clear of the status and
    // navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        TopBar(title = "我的收益")
        // For example, a 360dp-wide screen gives 12 × 360 / 375 = 11.52dp of side padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                // 12dp scaled to the screen width against a 375dp design width
                .padding(horizontal = (12f * LocalConfiguration.current.screenWidthDp / 375f).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){

            // weight(1f) gives the list the column's remaining height, which keeps it bounded so
            // it scrolls within the screen.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // An empty list draws no rows.
                TodayDealListContent(list, pageNum, model)(this)
            }
        }
    }
}

/**
 * 收益行模型
 */
@Composable
fun TodayDealRow(bean: ProfitBean) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = adaptWidth(15f)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "订单编号： ${bean.order_no}",
                color = Color(0xFF323232),
                fontSize = adaptSp(12f)
            )
        }
        // A null pay_amount shows as an empty string; SpaceBetween keeps this amount at the row's
        // right edge, opposite the order number.
        Text(
            text = bean.pay_amount?:"",
            color = Color(0xFFD61B30),
            fontSize = adaptSp(15f),
            fontWeight = FontWeight.ExtraBold
        )

    }
}
