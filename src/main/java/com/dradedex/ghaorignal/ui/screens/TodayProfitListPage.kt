/*
 * Shows a scrollable list of today's profit records for a member, read from MemberViewModel.
 * TodayProfitListPage collects the view model's todayProfit flow, asks the model to load page 1
 * once, and picks between an empty-result image and a LazyColumn. The list items come from
 * ProfitListContent, which gets the same profit state, page counter and model. TodayProfitRow lays
 * out one ProfitBean.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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

@Composable
fun TodayProfitListPage(
    controller: NavHostController,
    model: MemberViewModel = hiltViewModel()
) {
    // The State object is kept as well as the delegated value, so ProfitListContent gets the live
    // state while this composable reads the list to choose its layout.
    val profitsState = model.todayProfit.collectAsState(); val profits by profitsState
    // Remembered across recompositions and starting at 1, so the first load asks for page 1; it is
    // passed as mutable state so ProfitListContent works on the same counter instance.
    val page = remember { mutableIntStateOf(1) }
    // Keyed on Unit, so the load runs once when the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.loadTodayProfit(page.intValue) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar("我的收益")
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = adaptWidth(12f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The placeholder image shows whenever the collected list is empty, whatever the
            // cause.
            if (profits.isEmpty()) {
                Image(
                    painter = painterResource(R.mipmap.result_none),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = adaptWidth(160f))
                        .size(adaptWidth(76f), adaptWidth(108f))
                )
            } else {
                // weight(1f) gives the list the height left in the Column, so it scrolls inside
                // that space.
                LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // ProfitListContent returns a function on the list scope, invoked with this so
                    // its items go into this LazyColumn.
                    ProfitListContent(profitsState, page, model)(this)
                }
            }
        }
    }
}

/**
 * Renders one profit record: order number and completion time on the left, profit amount on the
 * right.
 */
@Composable
fun TodayProfitRow(bean: ProfitBean) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = adaptWidth(15f)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = "订单编号： ${bean.order_no}", color = Color(0xff323232), fontSize = adaptSp(12f))
            Spacer(modifier = Modifier.height(adaptWidth(6f)))
            // A null completion time shows as empty text, so the spacer above still keeps the row
            // height steady.
            Text(text = bean.consignment_complete_time ?: "", color = Color(0xff323232), fontSize = adaptSp(12f))
        }
        // The profit string is shown exactly as it arrives, with no number formatting.
        Text(
            text = bean.profit,
            color = Color(0xffD61B30),
            fontSize = adaptSp(15f),
            fontWeight = FontWeight.ExtraBold
        )
    }
}
