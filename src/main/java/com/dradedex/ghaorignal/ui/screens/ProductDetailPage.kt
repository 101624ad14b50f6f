/*
 * Shows one product from ProductViewModel.productDetail and runs the buy flow from a bottom bar.
 * The page loads the detail on entry and reads the login token from the activity-scoped
 * AppViewModel. It keeps three pieces of UI state: whether the spec sheet is open, the label the
 * sheet will carry, and whether the login dialog is up. Each buy button goes through openSheet,
 * which either raises the login dialog or stores its label and opens the sheet. The LazyItemScope
 * items below build the list rows from the shared detail State rather than from a snapshot of it.
 */
package com.dradedex.ghaorignal.ui.screens

import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.ProductDetailResponse
import com.dradedex.ghaorignal.ui.components.LoginDialog
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

/**
 * 商品详情页 of the productDetail route (AppNavHostProductDetail): the detail list
 * (ProductDetailLazyContent), a bottom bar with the cart entry and the buttons that open the spec
 * sheet (ProductDetailSheetContent, confirmed by SpecConfirmAction). type 0 is a shop product, 1 a
 * points-mall one, 2 an exchange-gold one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailPage(
    navController: NavHostController,
    goodsId: Int,
    type: Int,
    viewModel: ProductViewModel = hiltViewModel()
) {
    // The view model is scoped to the hosting activity, so its token is shared across screens
    // rather than tied to this nav entry. The cast throws ClassCastException if the context is not
    // a ComponentActivity.
    val appViewModel: AppViewModel = viewModel(LocalContext.current as ComponentActivity)
    // openSheet treats an empty value as logged out.
    val token = appViewModel.preferenceValue.collectAsState()
    val productDetail = viewModel.productDetail.collectAsState()
    val showSheet = remember { mutableStateOf(false) }
    // openSheet writes this before each opening, so the sheet sees the label of the button that
    // opened it.
    val btnText = remember { mutableStateOf("加入购物车") }
    val showLoginDialog = remember { mutableStateOf(false) }

    // Only goodsId is a key. A new id reloads the detail, but a change of type alone does not.
    LaunchedEffect(goodsId) {
        // Only two values are sent. type 0 sends 0, while types 1 and 2 both send 1, so points and
        // exchange-gold products are fetched the same way.
        viewModel.getProductDetail(goodsId, if (type == 0) 0 else 1)
    }

    if (showLoginDialog.value) {
        // The three callbacks are the home page's handlers, each given showLoginDialog.
        LoginDialog(
            onLoginClick = HomeNewPageLoginClick(navController, showLoginDialog),
            onCancelClick = HomeNewPageDismissLogin(showLoginDialog),
            onDismissRequest = HomeNewPageDismissLoginOnCancel(showLoginDialog)
        )
    }

    // A logged-out user gets the login dialog instead of the sheet.
    val openSheet = { label: String ->
        if (token.value.isEmpty()) {
            showLoginDialog.value = true
        } else {
            btnText.value = label
            showSheet.value = true
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues())
    ) {
        // weight(1f) gives the list all the height left over after the 48-unit bottom bar.
        Box(modifier = Modifier.weight(1f)) {
            // The builder gets the State object itself, so its rows read the latest detail
            // whenever they compose.
            LazyColumn(modifier = Modifier.fillMaxSize(), content = ProductDetailLazyContent(productDetail, type))
            // The arrow is drawn after the list in the same Box, so it sits over the top-left
            // corner of the image gallery.
            Image(
                painter = painterResource(id = R.drawable.white_left_arrow),
                contentDescription = "返回",
                modifier = Modifier
                    .padding(adaptWidth(12f))
                    .size(adaptWidth(30f))
                    .clickable { navController.popBackStack() }
            )
        }
        // 底部操作栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(48f))
                .background(Color.White),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cart entry's click comes from LoginOrBackAction, which gets the token and the
            // dialog flag.
            Column(
                modifier = Modifier
                    .padding(horizontal = adaptWidth(14f))
                    .fillMaxHeight()
                    .clickable(onClick = LoginOrBackAction(appViewModel, navController, token, showLoginDialog)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.car),
                    contentDescription = null,
                    modifier = Modifier.size(adaptWidth(21f))
                )
                Text("购物车", color = Color(0xFF323232), fontSize = adaptSp(10f))
            }
            // With type 0, the bar shows two buttons; otherwise it shows one.
            if (type == 0) {
                ProductDetailBarButton("加入购物车", Color(0xFFFFBB36)) { openSheet("加入购物车") }
                // The bar reads 立即购买, but the sheet opens with 确认购买.
                ProductDetailBarButton("立即购买", Color(0xFFF03D2F)) { openSheet("确认购买") }
            } else {
                // type 1 shows and passes 立即兑换. Type 2, and any other value, shows and passes
                // 立即购买.
                ProductDetailBarButton(if (type == 1) "立即兑换" else "立即购买", Color(0xFFF03D2F)) {
                    openSheet(if (type == 1) "立即兑换" else "立即购买")
                }
            }
        }
    }

    // The sheet sits outside the Column, so it overlays the whole page. skipPartiallyExpanded
    // makes it open fully in one step.
    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = Color.White
        ) {
            // The sheet content gets the same showSheet and btnText states the bar writes, plus
            // both view models and the goods id.
            ProductDetailSheetContent(productDetail, type, viewModel, goodsId, navController, showSheet, btnText, appViewModel)
        }
    }
}

/**
 * The RowScope receiver lets weight(1f) split the width left after the cart column. With type 0,
 * each of the two buttons gets half of it.
 */
@Composable
private fun androidx.compose.foundation.layout.RowScope.ProductDetailBarButton(text: String, color: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .background(color)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, fontSize = adaptSp(14f), color = Color.White)
    }
}

/** The product's images, one page each. */
@Composable
fun LazyItemScope.ProductDetailTopItem(productDetailResponse: State<ProductDetailResponse?>) {
    // With no detail or no image list, this is empty, so the pager has zero pages and only the
    // grey square shows.
    val images = productDetailResponse.value?.detail?.image.orEmpty()
    // pageCount is a lambda, so the page count follows the list once the detail arrives.
    val pagerState = rememberPagerState(pageCount = { images.size })
    // aspectRatio(1f) keeps the gallery square at the full list width.
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(Color(0xFFF5F5F5))) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            AsyncImage(
                model = images[page].file_path,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/** Price, name and sales (ProductDetailPriceItem). */
@Composable
fun LazyItemScope.ProductDetailInfoItem(type: Int, productDetailResponse: State<ProductDetailResponse?>) {
    ProductDetailPriceItem(type, productDetailResponse)
}

/** The grey gap between the product's summary and its detail (ProductDetailPageLambda1). */
@Composable
fun LazyItemScope.ProductDetailFixedItem() {
    // The shared lambda object's invoke supplies the row content.
    with(ProductDetailPageLambda1) { invoke() }
}

/** The detail's HTML in a WebView that takes the height of its content. */
@Composable
fun AutoHeightWebView(text: String, modifier: Modifier = Modifier) {
    // factory builds the WebView once. update runs again on recomposition and reloads the HTML
    // string, with a null base URL, so relative links have no host to resolve against.
    AndroidView(
        factory = { context -> WebView(context) },
        update = { it.loadDataWithBaseURL(null, text, "text/html", "utf-8", null) },
        modifier = modifier
    )
}
