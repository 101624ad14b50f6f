/*
 * Renders the logistics detail screen for one order from the express state held by the order view
 * model, and lets the user copy the tracking number. Composition collects model.express and then
 * runs a LaunchedEffect keyed on orderId that passes the model and id to loadExpressInfo. The
 * effect runs again only when orderId changes, and each new value emitted by the flow recomposes
 * the text fields. While the state is null or a field is missing, each field falls back to an
 * empty string, so the layout still draws with blank text. Copy feedback goes through a second
 * view model, AppViewModel, scoped to the hosting activity instead of this navigation entry.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel

/**
 * ExpressInfoPage：物流信息详情页
 *
 * @param navController 导航控制器
 * @param orderId 订单ID，用于请求物流信息
 * @param model 订单ViewModel，包含物流信息数据和请求方法
 */

// 物流信息页面
@Composable
fun ExpressInfoPage(
    navController: androidx.navigation.NavHostController,
    orderId: String,
    model: OrderViewModel = hiltViewModel()
)
{
    // 状态收集
    val expState by model.express.collectAsState()
    // 剪贴板管理器
    val clipboard = LocalClipboardManager.current
    // Activity 作用域的 AppViewModel，用于提示消息
    val activity = LocalContext.current as ComponentActivity
    // Passing the activity as the owner makes this AppViewModel the activity-wide instance that
    // other composables in the activity can share, unlike model, whose hiltViewModel default takes
    // the current ViewModelStoreOwner. The cast on the line above requires that LocalContext be a
    // ComponentActivity, or it throws.
    val modelApp = viewModel<AppViewModel>(activity)

    // 进入页面时获取物流信息
    LaunchedEffect(key1 = orderId) {
        // 请求物流信息
        loadExpressInfo(model, orderId)
    }

    // 页面布局
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部栏
        TopBar(title = "物流")
        // 顶部留白
        Spacer(modifier = Modifier.height(adaptWidth(10f)))
        // 物流信息主体
        Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(horizontal = adaptWidth(12f), vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 地址信息
            Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(adaptWidth(8f)))
                    .background(Color.White)
                    .padding(adaptWidth(15f))
                    .padding(start = adaptWidth(10f)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 物流公司
                Text(
                    text = expState?.express_company ?: "",
                    color = Color(0xFF323232),
                    fontSize = adaptSp(15f),
                    fontWeight = FontWeight.ExtraBold
                )
                // 收货人姓名与电话
                Text(
                    text = "${expState?.address?.name ?: ""} ${expState?.address?.phone ?: ""}",
                    color = Color(0xFF323232),
                    fontSize = adaptSp(15f)
                )
                // 物流收货地址
                Spacer(modifier = Modifier.height(adaptWidth(5f)))
                // Province, city and region are joined with no separator, and only the street
                // detail is set off by a space. With province "A", city "B", region "C" and detail
                // "D", the line reads "ABC D". When expState is null, the line is just the single
                // space.
                Text(
                    text = "${expState?.address?.region?.province ?: ""}" +
                            "${expState?.address?.region?.city ?: ""}" +
                            "${expState?.address?.region?.region ?: ""} ${expState?.address?.detail ?: ""}",
                    color = Color(0xFF999999),
                    fontSize = adaptSp(10f)
                )
            }
            // 中间栏
            Row(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(top = adaptWidth(10f))
                    .height(adaptWidth(40f))
                    .background(Color(0xFFF03D2F))
                    .padding(horizontal = adaptWidth(16f)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 快递单号
                Text(
                    text = "快递单号：${expState?.express_no ?: ""}",
                    color = Color.White,
                    fontSize = adaptSp(15f)
                )
                // 小空隙
                Spacer(modifier = Modifier.width(adaptWidth(10f)))
                // 复制按钮
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .size(adaptWidth(34f), adaptWidth(14f))
                        .border(
                            width = adaptWidth(1f),
                            color = Color.White,
                            shape = RoundedCornerShape(adaptWidth(4f))
                        )
                        .clickable {
                            // 复制快递单号
                            clipboard.setText(
                                buildAnnotatedString {
                                    // Because expState is a delegated state read inside the
                                    // lambda, the number is read at click time, not when the box
                                    // was composed. Before any data arrives, an empty string goes
                                    // onto the clipboard and the message is still shown.
                                    // buildAnnotatedString only wraps the plain text, because this
                                    // setText takes an AnnotatedString.
                                    append(expState?.express_no ?: "")
                                }
                            )
                            // 提示复制成功
                            modelApp.showMessage("已复制快递单号")
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The click handler is on the surrounding Box, so the whole bordered 34 by 14
                    // area, not just this label, starts the copy.
                    Text(
                        text = "复制",
                        color = Color.White,
                        fontSize = adaptSp(11f)
                    )
                }
            }

        }// 物流信息主体结束

    } // 页面布局结束

}
