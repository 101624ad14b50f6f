/*
 * Shows a scrolling list of entries from the view model's warehouse list. WareListPage collects
 * model.warehouseList as Compose state and asks the model to load it when the page enters
 * composition. It then draws a top bar and one WareRow per IntegralBean in a lazy column. Data
 * flows one way, from the model's flow into the rows, and each newly emitted list recomposes the
 * page.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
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
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.IntegralBean
import com.dradedex.ghaorignal.ui.components.ScreenAdapt
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

@Composable
fun WareListPage(navController: NavHostController, model: MemberViewModel = hiltViewModel()) {
    // collectAsState recomposes the page whenever warehouseList emits, so nothing else here needs
    // to refresh the list after getWarehouseList is called.
    val integralList = model.warehouseList.collectAsState()
    // Keyed on Unit, the load runs once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.getWarehouseList()
    }
    // Padding by the system bar insets keeps the title and rows clear of the status and navigation
    // bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar("交易明细")
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = ScreenAdapt.w(12f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) makes the list take the inner column's remaining height, so long lists
            // scroll inside it.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth()
            ) {
                // Rows are looked up by index in the current value, and an empty list draws no
                // rows and no placeholder.
                items(integralList.value.size) {
                    WareRow(integralList.value[it])
                }
            }
        }
    }
}

@Composable
fun WareRow(bean: IntegralBean) {
    // SpaceBetween keeps the remark and time column at the start and pushes the amount to the far
    // end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = adaptWidth(15f)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null remark or create_time is drawn as empty text rather than the word null, and
            // the remark wraps to at most two lines.
            Text(
                text = bean.remark ?: "",
                color = Color(0xFF323232),
                fontSize = adaptSp(14f),
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(adaptWidth(6f)))
            Text(
                text = bean.create_time ?: "",
                color = Color(0xFF999999),
                fontSize = adaptSp(12f)
            )
        }
        // The amount is shown through toString with no added formatting, sign or unit.
        Text(
            text = bean.amount.toString(),
            color = Color(0xFF00B478),
            fontSize = adaptSp(19f)
        )
    }
}
