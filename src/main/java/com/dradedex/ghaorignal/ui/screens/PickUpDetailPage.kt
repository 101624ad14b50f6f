/*
 * Shows one product's detail for a flash-purchase flow, with a fixed red purchase button along the
 * bottom. An effect keyed on goodsId and orderId loads the detail into ProductViewModel's
 * productDetail flow. While that value is null a loading text fills the content area; once it is
 * set, a LazyColumn renders it. Each tap on the button builds a PickUpDetailOrderAction from the
 * route arguments, the Activity-scoped AppViewModel and the nav controller, then invokes it.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.ScreenAdapt
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

/**
 * 抢购详情页
 */
@Composable
fun PickUpDetailPage(
    navController: NavHostController,
    goodsId: String,
    orderId: String,
    index: Int,
    model: ProductViewModel = hiltViewModel()
) {
    // 获取 Activity 作用域的 AppViewModel
    val context = LocalContext.current
    // The page must be hosted where LocalContext is a ComponentActivity; otherwise this cast
    // throws a ClassCastException.
    val activity = context as ComponentActivity
    // Passing the activity as the ViewModelStoreOwner scopes AppViewModel to the activity, not to
    // this navigation entry. Every screen in the activity that does the same gets the same
    // instance.
    val appViewModel: AppViewModel = viewModel(activity)

    // The State object is kept alongside the delegated value. The State goes to
    // PickUpDetailLazyContent, and the plain value is used for the null check below.
    val productDetailState = model.productDetail.collectAsState()
    val productDetail by productDetailState

    // 加载商品详情
    LaunchedEffect(goodsId, orderId) {
        // This effect is keyed on goodsId and orderId, so it runs on first composition and again
        // when either of them changes.
        PickUpDetailLoader(model, goodsId, orderId)(this)
    }

    // systemBars padding covers both the status bar and the navigation bar, so the bottom-aligned
    // button sits above the navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // top
        TopBar(title = "抢购详情")

        // content
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The product list is composed only after productDetail becomes non-null.
            if (productDetail == null) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "加载中...", color = Color.Gray)
                }
            } else {
                // The bottom content padding equals the button's height (49 scaled). The button
                // overlays this list in the same Box, so the padding lets the last item scroll
                // clear of it.
                LazyColumn(
                    contentPadding = PaddingValues(bottom = ScreenAdapt.w(49.0f))
                ) {
                    // The returned builder is called with this LazyListScope to add the detail
                    // items.
                    PickUpDetailLazyContent(productDetailState)(this)
                }
            }

            // footer：底部按钮
            Button(
                onClick = {
                    PickUpDetailOrderAction(
                        viewModel = model,
                        goodsId = goodsId,
                        orderId = orderId,
                        specialId = index,
                        appViewModel = appViewModel,
                        navController = navController
                    )()
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(ScreenAdapt.w(49.0f)),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF03D2F)
                )
            ) {
                // The button sits outside the if/else, so it is shown and clickable even while the
                // detail is still loading. The route's index is passed as specialId.
                Text(text = "立即抢购", color = Color.White)
            }
        }
    }
}
