/*
 * Shows a scrolling list of point records for a member. When first composed, it asks the view
 * model to load the list, observes the view model's integralList state, and draws one row per
 * record. Each row shows the remark, creation time and amount. Records that match a type, order
 * and amount test also get a button that passes the nav controller, the record and the phone to
 * ExchangeRefundNavigation. The phone value is used only for that call.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.IntegralBean
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

@Composable
fun ProfileIntegralListPage(
    navController: NavHostController,
    phone: String,
    model: MemberViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the page whenever integralList emits, so rows reflect whatever the
    // view model holds, including its value before the load finishes.
    val state by model.integralList.collectAsState()

    // The Unit key makes the load run once each time the page enters composition, not on every
    // recomposition; leaving and returning triggers another load.
    LaunchedEffect(Unit) {
        model.getIntegralList()
    }

    // The system bar insets padding keeps the title and list out from under the status and
    // navigation bars.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 头部标题
        TopBar(title = "积分明细")

        // The LazyColumn's weight(1f) lets the list take all height left in this column, so it
        // scrolls instead of growing past the screen.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp.adaptWidth()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 积分列表
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
            ) {
                // No key is given, so rows are tracked by position in the list.
                items(state) { bean ->
                    TodayIntegralRow(
                        navController,
                        bean,
                        phone,
                    )
                }
            }
        }
    }
}

@Composable
fun TodayIntegralRow(
    navController: NavHostController,
    bean: IntegralBean,
    phone: String,
) {
    // The 2.5 : 1.5 weights split the row's width. For example, a 360dp row gives the text column
    // 225dp and the amount side 135dp.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 15.dp.adaptWidth(),
                ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 左侧文本列
        Column(
            modifier = Modifier.weight(2.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null remark shows as empty text. Long remarks are cut off after two lines.
            Text(
                text = (bean.remark ?: ""),
                color = Color(0xFF323232),
                fontSize = 14f.adaptSp(),
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(6.dp.adaptWidth()))

            Text(
                text = (bean.create_time ?: ""),
                color = Color(0xFF999999),
                fontSize = 12f.adaptSp(),
            )
        }

        // 右侧按钮 Row
        Row(
            modifier = Modifier.weight(1.5f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The raw numeric amount is shown without extra formatting, so a negative value
            // appears with its minus sign.
            Text(
                text = bean.amount.toString(),
                color = Color(0xFF323232),
                fontSize = 15f.adaptSp(),
            )

            Spacer(modifier = Modifier.width(8.dp.adaptWidth())) // 控制间距

            // All three conditions must hold. For example, a type 13 record with order_id 0 or
            // amount 0 gets the spacer instead of the button.
            if (bean.type == 13 && bean.order_id > 0 && bean.amount > 0) {
                // The button uses a fixed 70 by 28 size with pill-shaped corners and zero vertical
                // padding so its label fits the small height.
                OutlinedButton(
                    modifier =
                        Modifier
                            .width(70.dp.adaptWidth())
                            .height(28.dp.adaptWidth()),
                    onClick = { ExchangeRefundNavigation(navController, bean, phone)
                    },
                    contentPadding = PaddingValues(vertical = 0.dp),
                    shape = RoundedCornerShape(50),
                    colors =
                        ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = Color(0xFF00B478),
                        ),
                    border = BorderStroke(0.5.dp, Color(0xFF00B478)),
                ) {
                    Text(text = "去使用", fontSize = 12f.adaptSp())
                }
            } else {
                // This spacer has the same width as the button, so amounts line up in every row
                // whether or not a button is shown.
                Spacer(modifier = Modifier.width(70.dp.adaptWidth()))
            }
        }
    }
}
