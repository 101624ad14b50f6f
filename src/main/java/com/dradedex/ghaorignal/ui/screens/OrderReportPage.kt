/*
 * Shows a report form for one order: it asks the view model to load the order's report data and
 * draws the order number, goods picture, name, number and price from the `orderReport` state flow.
 * The user picks one of three fixed reason labels and submits. The chosen label and the order id
 * go to `toOrderReport`, and the page navigates back only through the callback passed to that
 * call. Nothing is drawn from server data until the flow emits a non-null value, so each field
 * shows a blank fallback first.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

@Composable
fun OrderReportPage(
    navController: NavHostController,
    orderId: String,
    model: OrderViewModel = hiltViewModel()
) {
    // `state` is nullable until the view model publishes a report, which is why every read below
    // uses `?.` with an empty-string fallback.
    val state by model.orderReport.collectAsState()

    // Keyed on `Unit`, so the fetch runs once each time the page enters composition and does not
    // run again on recomposition, even if `orderId` changes.
    LaunchedEffect(Unit) {
        model.getOrderReport(orderId)
    }

    // System bar insets are applied as padding on the outer column so the top bar and content stay
    // clear of the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues())
    ) {
        TopBar(title = "填写举报信息", modifier = Modifier.background(Color.White))
        Column(
            modifier = Modifier
                .padding(horizontal = 16f.adaptWidth())
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .height(39f.adaptWidth()),
                contentAlignment = Alignment.Center
            ) {
                // Before the report loads this reads as the label with nothing after it.
                Text(
                    text = "订单编号:" + (state?.order_no ?: ""),
                    color = Color(0xFF323232),
                    fontSize = 13f.adaptSp()
                )
            }
            // A 1-unit-high full-width strip serves as a divider under the order number.
            Spacer(
                modifier = Modifier
                    .height(1f.adaptWidth())
                    .fillMaxWidth()
                    .background(Color(0xFFF8F8F8))
            )
            // The row is fixed at 100 units with 10 units of vertical padding, so its children
            // have 80 units of height to share.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100f.adaptWidth())
                    .padding(vertical = 10f.adaptWidth()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // An empty-string model is passed while the state is null, so the grey rounded
                // background shows as a placeholder.
                AsyncImage(
                    model = state?.goods_thumb ?: "",
                    contentDescription = null,
                    modifier = Modifier
                        .size(100f.adaptWidth())
                        .background(Color(0xFFF5F5F5), RoundedCornerShape(4f.adaptWidth())),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(10f.adaptWidth()))
                // `weight(1f)` lets the text column take whatever width is left after the image
                // and the 10-unit gap.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    Text(
                        text = state?.goods_name ?: "",
                        color = Color(0xFF323232),
                        fontSize = 15f.adaptSp(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The text column holds the goods name, the goods number and the price.
                    Spacer(modifier = Modifier.height(5f.adaptWidth()))
                    Text(
                        text = state?.goods_no ?: "",
                        color = Color(0xFFF03D2F),
                        fontSize = 12f.adaptSp()
                    )
                    // The weighted spacer takes the column's leftover height and pushes the price
                    // to the bottom of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // With no price loaded, this renders just the currency sign and a space.
                    Text(
                        text = "¥ " + (state?.goods_price ?: ""),
                        color = Color(0xFFD61B30),
                        fontSize = 15f.adaptSp(),
                        fontWeight = FontWeight.ExtraBold
                    )
                }
            }
        }
        // Placed outside the padded column, this 5-unit grey band spans the full screen width to
        // separate the goods block from the reason block.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(5f.adaptWidth())
                .background(Color(0xFFF5F5F5))
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16f.adaptWidth())
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "举报原因",
                modifier = Modifier.padding(vertical = 15f.adaptWidth()),
                color = Color(0xFF323232),
                fontSize = 15f.adaptSp(),
                fontWeight = FontWeight.ExtraBold
            )
            // The reason text itself, not its index, is what gets submitted.
            val reasons = listOf("长时间不支付", "支付金额不符", "未收到款项")
            // Starts at 0, so the first reason is selected without any tap. It uses plain
            // `remember`, so the choice resets if the composition is recreated.
            var selectedIndex by remember { mutableIntStateOf(0) }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10f.adaptWidth())
            ) {
                // `selectedIndex` is only ever set to an index from this loop, so it stays within
                // 0..2 and `reasons[selectedIndex]` cannot go out of range.
                reasons.forEachIndexed { index, reason ->
                    val selected = selectedIndex == index
                    val backgroundColor = if (selected) Color(0xFFF03D2F) else Color(0xFFF5F5F5)
                    val textColor = if (selected) Color.White else Color(0xFF323232)
                    // Three chips of 105 units plus two 10-unit gaps need 3×105 + 2×10 = 335 units
                    // of row width.
                    Box(
                        modifier = Modifier
                            .width(105f.adaptWidth())
                            .height(35f.adaptWidth())
                            .background(backgroundColor)
                            .clickable { selectedIndex = index },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = reason,
                            color = textColor,
                            fontSize = 12f.adaptSp()
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(40f.adaptWidth()))
            // The page pops once the server has accepted the report; a refusal shows its message.
            Button(
                onClick = {
                    model.toOrderReport(orderId, reasons[selectedIndex]) {
                    // Popping the back stack returns to whichever destination opened this page.
                    navController.popBackStack()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44f.adaptWidth()),
                shape = RoundedCornerShape(4f.adaptWidth()),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F))
            ) {
                // The label means "submit".
                Text(text = "提交")
            }
        }
    }
}
