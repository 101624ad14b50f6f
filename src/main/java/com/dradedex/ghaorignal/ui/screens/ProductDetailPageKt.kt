/*
 * Renders a product detail screen in Jetpack Compose from ProductViewModel's productDetail flow,
 * fetching the detail when the view model holds none and showing a loading text until it arrives.
 * Three layers are stacked in one Box: a scrolling list (banner, prices, labels, name, sales count
 * and an HTML description), then a bottom action bar, then a floating back button. Bottom-bar taps
 * check the stored token from the activity-scoped AppViewModel, then either raise the page-level
 * login dialog or open a ModalBottomSheet for choosing a spec. The page and the sheet each embed
 * AutoHeightWebViewUniversal, which sizes a WebView to its measured page height through
 * reportWebViewHeight, so the outer LazyColumn does all the scrolling.
 */
package com.dradedex.ghaorignal.ui.screens

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController

import coil.compose.AsyncImage

import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.ProductDetailResponse
import com.dradedex.ghaorignal.ui.components.LoginDialog
import com.dradedex.ghaorignal.ui.components.ScreenAdapt
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.getResponsiveValue
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

import kotlinx.coroutines.delay

/**
 * 商品详情页
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ProductDetailPage(
    navController: NavHostController,
    productId: Int,
    initialGroupId: Int,
    viewModel: ProductViewModel = viewModel()
) {
    // 控制规格弹窗的显示状态
    var showSheet by remember { mutableStateOf(false) }
    // Records which bottom button opened the sheet, "加入购物车" or "立即购买", and holds "确认购买" until the
    // first such tap.
    var sheetStateType by remember {
        mutableStateOf("确认购买")
    }

    // 底部弹窗状态
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // collectAsState turns the flow into Compose state, so every new value recomposes the page;
    // null selects the loading branch below.
    val detailState by viewModel.productDetail.collectAsState()

    // 加载商品详情
    LaunchedEffect(detailState) {
        // The effect is keyed on detailState, so it restarts on each new value, and this null
        // check stops it fetching again once a detail is present. If the view model already holds
        // a detail when the page opens, no fetch is made for productId and that detail is shown as
        // it is.
        if (viewModel.productDetail.value == null) {
            viewModel.getProductDetail(productId = productId, initialGroupId = initialGroupId)
        }
    }

    // The cast requires the composition to be hosted directly by a ComponentActivity; any other
    // context throws ClassCastException here.
    val context = LocalContext.current as ComponentActivity

    // Passing the activity as the ViewModelStoreOwner scopes AppViewModel to the activity instead
    // of the navigation entry, so other screens that request it the same way get this same
    // instance.
    val appViewModel: AppViewModel = viewModel(context)
    // Holds an empty string until the token flow first emits, so a tap before that emission takes
    // the same branch as an empty stored token in the isEmpty checks below.
    val localToken = appViewModel.preferenceTokenFlow.collectAsState("")
    // 控制登录弹框的显示状态
    var globalLoginDialogShow by remember { mutableStateOf(false) }

    // ==============================================
    // 关键：将弹框提升到页面顶层，作为全局模态
    // ==============================================
    if (globalLoginDialogShow) {
        // Confirming hides the dialog and then navigates to the login route, while dismiss and
        // cancel only hide it; the flag is set only by the token checks in the bottom bar.
        LoginDialog(
            onConfirm = { globalLoginDialogShow = false
                        navController.navigate(route = Route.LoginScreen.route)},
            onDismissRequest = { globalLoginDialogShow = false },
            onCancel = { globalLoginDialogShow = false },
        )
    }

    // ==============================================
    // 核心布局：图片+底部操作栏（Box叠放）
    // ==============================================
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.navigationBars.asPaddingValues())
    ) {
        // ==============================================
        // 1️⃣ 中间图片区域（自动占满并滚动）
        // ==============================================
        if (detailState == null) {
            // 加载中
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Shown while detailState is null, the same condition the LaunchedEffect above
                // uses to start the fetch.
                Text(
                    text = "加载中...",
                    color = Color.Gray
                )
            }
        } else {
            // The bottom content padding lets the last item scroll clear of the action bar, which
            // is declared later in the same Box and so is drawn over the list.
            LazyColumn(
                contentPadding = PaddingValues(bottom = ScreenAdapt.w(80f)) // 避免底部遮挡
            ) {
                // All product info is one list item, composed as a single block; detailState!!
                // holds because this branch runs only when it is non-null, and the delegated state
                // cannot be smart-cast inside the lambda.
                item {
                    // Banner轮播
                    val detail = detailState!!
                    AutoScrollBanner(detail)

                    // 商品信息（名称、价格、销量）
                    val skuBean = detail.skuAll.first()
                    val productBean = detail.detail
                    // Both prices come from the first SKU only, and first() above throws on an
                    // empty skuAll, so the detail must carry at least one SKU. Missing or
                    // unparseable text becomes null for price but 0.0 for discountPrice; for
                    // example, price "199" and discount_price "abc" give 199.0 and 0.0.
                    val price = skuBean.price?.toDoubleOrNull()
                    val discountPrice = skuBean.discount_price?.toDoubleOrNull() ?: 0.0

                    // 价格、折扣、原价
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 16f.getResponsiveValue(),
                            ),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The discount price prints as a Double, so "99" from the server shows as
                        // "₱99.0" and a missing value shows as "₱0.0".
                        Text(
                            modifier = Modifier,
                            text = "₱${discountPrice.toDouble()}",
                            fontSize = 14f.adaptSp(),
                            fontWeight = FontWeight.Bold,
                            color = Color.Red
                        )
                        Spacer(modifier = Modifier.width(5f.getResponsiveValue()))
                        Text(
                            // 制定字符串样式
                            modifier = Modifier,
                            text = buildAnnotatedString {
                                // Only the number after the currency sign is struck through; a
                                // null price leaves just "₱".
                                append("₱")
                                withStyle(
                                    style = SpanStyle
                                        (textDecoration = TextDecoration.LineThrough)
                                ) {
                                    append(price?.toString() ?: "")
                                }
                            },
                            fontSize = 11f.adaptSp(),
                            color = Color.Gray,
                        )
                    }
                    Spacer(modifier = Modifier.height(2f.getResponsiveValue()))

                    // 标签
                    productBean.label?.let {
                        // The label chips and the spacer after them appear only when label is
                        // non-null.
                        FlowRow(
                            modifier = Modifier
                                .padding(horizontal = 16f.getResponsiveValue()),
                            horizontalArrangement = Arrangement.spacedBy(4f.getResponsiveValue()),
                            verticalArrangement = Arrangement.spacedBy(2f.getResponsiveValue())
                        ) {
                            // Splits on commas without trimming or filtering, so "新品, 热卖" yields
                            // the chips "新品" and " 热卖", and an empty label still yields one empty
                            // chip.
                            it.split(",").forEach { tag ->
                                Box(
                                    modifier = Modifier
                                        .background(Color.Red, RoundedCornerShape(2f.getResponsiveValue()))
                                        .padding(
                                            horizontal = 4f.getResponsiveValue(),
                                            vertical = 2f.getResponsiveValue()
                                        )
                                ) {
                                    Text(text = tag, color = Color.White, fontSize = 9.3f.adaptSp())
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(7f.getResponsiveValue()))
                    }


                    // 商品名
                    Text(
                        text = productBean.name ?: "",
                        fontSize = 16f.adaptSp(),
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF333333),
                        modifier = Modifier.padding(horizontal = 16f.getResponsiveValue())
                    )
                    Spacer(modifier = Modifier.height(6f.getResponsiveValue()))


                    // 销量
                    productBean.sell_num?.let {
                        // The row appears only when sell_num is non-null; its text reads the field
                        // again instead of the let argument, and the trailing space is part of the
                        // shown string.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16f.getResponsiveValue()),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = "已售${productBean.sell_num} ",
                                fontSize = 11f.adaptSp(),
                                color = Color(0xFF999999)
                            )

                            Spacer(modifier = Modifier.width(10f.getResponsiveValue()))
                        }
                    }
                    Spacer(modifier = Modifier.height(10f.getResponsiveValue()))
                }

                //【详情图】尺码对照表
                item {
                    // A null content still keeps this item and loads an empty HTML string into the
                    // auto-height WebView.
                    detailState?.let { response ->
                        AutoHeightWebViewUniversal(html = response.detail.content ?: "")
                    }
                }
            }

            // 规格选择弹窗
            if (showSheet) {
                // Because sheetState was created with skipPartiallyExpanded, the sheet opens
                // straight to full height; dismissing only clears showSheet, which removes the
                // sheet and its remembered state from composition.
                ModalBottomSheet(
                    onDismissRequest = { showSheet = false },
                    sheetState = sheetState,
                    shape = RectangleShape,
                    containerColor = Color.White,
                    dragHandle = null
                ) {
                    // 商品规格相关变量-选择的项目变量
                    var qty by remember {
                        // qty and selectSize are remembered inside the sheet content, so they
                        // exist only while the sheet is shown and return to 1 and "" each time it
                        // reopens.
                        mutableStateOf(1)
                    }
                    var selectSize by remember {
                        mutableStateOf("")
                    }

                    // These are the same first-SKU prices as on the page, but read with
                    // firstOrNull, so an empty skuAll gives a null price and a 0.0 discount here
                    // instead of an exception.
                    val price = detailState?.skuAll?.firstOrNull()?.price?.toDoubleOrNull()
                    val discountPrice =
                        detailState?.skuAll?.firstOrNull()?.discount_price?.toDoubleOrNull() ?: 0.0

                    // The sheet has its own LazyColumn, so the spec groups and the embedded
                    // description scroll inside the sheet, apart from the page behind it.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // Banner轮播
                        item {
                            // The sheet shows the banner again for the same response, with a light
                            // divider between it and the price row.
                            Column {
                                detailState?.let { AutoScrollBanner(it) }

                                HorizontalDivider(
                                    modifier = Modifier.padding(
                                        vertical = 14f.getResponsiveValue(), horizontal = 16f.getResponsiveValue()
                                    ),
                                    color = Color(0xFFF2F2F2),
                                    thickness = 1f.getResponsiveValue()
                                )


                                // 价格
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16f.getResponsiveValue())
                                ) {

                                    Text(
                                        text = "₱${discountPrice.toDouble()}",
                                        fontSize = 18f.adaptSp(),
                                        fontWeight = FontWeight.Bold,
                                        color = Color.Red
                                    )
                                    Spacer(modifier = Modifier.width(5f.getResponsiveValue()))
                                    Text(
                                        // 制定字符串样式
                                        text = buildAnnotatedString {
                                            append("₱")
                                            withStyle(
                                                style = SpanStyle
                                                    (textDecoration = TextDecoration.LineThrough)
                                            ) {
                                                append(price.toString())
                                            }
                                        },
                                        fontSize = 11f.adaptSp(),
                                        color = Color.Gray,
                                        modifier = Modifier.align(Alignment.Bottom)
                                    )
                                }
                                // The summary text below joins the current selection and the
                                // quantity; before any tap it reads "已选:,1件".
                                Spacer(modifier = Modifier.height(5f.getResponsiveValue()))
                                //选择的项目
                                Text(
                                    modifier = Modifier.padding(
                                        horizontal = 16f.getResponsiveValue()),
                                    text = "已选:" + selectSize + "," + qty + "件"
                                )

                                Spacer(modifier = Modifier.height(11f.getResponsiveValue()))


                                // A missing spec_value is treated as empty, and then no spec
                                // groups are shown.
                                val valueList = detailState!!.detail.spec_value.orEmpty()

                                //变体、颜色、尺寸
                                val specList = (detailState?.skuAll?.mapIndexed { index, item ->
                                    index to item
                                })?.groupBy({ it.second.skuid }, { it.first })
                                    ?.filter { it.value.isNotEmpty() }
                                    ?.toList()
                                    ?.map { list -> list.second }

                                //相同id,去重后的列表
                                specList?.takeIf { valueList.isNotEmpty() }?.let { it ->
                                    for (specId in it) {
                                        // specList pairs each SKU with its index, groups the
                                        // indices by skuid in first-seen order and keeps only the
                                        // index lists; skuids [A, B, A] give [[0, 2], [1]]. Each
                                        // index then picks the valueList entry at the same
                                        // position, so valueList needs an entry for every SKU
                                        // index, or this lookup throws IndexOutOfBoundsException.
                                        val specValueList = specId.map { valueList[it] }

                                        // The group heading joins the group's values with "-";
                                        // values "红" and "白" at indices 0 and 2 give "红-白".
                                        Text(
                                            text = specId.map { valueList[it] }.joinToString("-"),
                                            modifier = Modifier.padding(horizontal = 16f.getResponsiveValue())
                                        )
                                        Spacer(modifier = Modifier.padding(6f.getResponsiveValue()))

                                        val chunkList = specValueList.chunked(3)
                                        println("${specId.map { valueList[it] }.joinToString("-")}")
                                        println("${specId} ")
                                        println("${chunkList} ")
                                        println("${valueList} ")
                                        // The horizontal padding matches the 16-unit page margin,
                                        // with extra space below each group before the next
                                        // heading.
                                        Box(modifier = Modifier.padding(
                                            start = 16f.getResponsiveValue(),
                                            end = 16f.getResponsiveValue(),
                                            top = 4f.getResponsiveValue(),
                                            bottom = 16f.getResponsiveValue()
                                        )

                                        ) {
                                            // All values of the group appear, and a tap selects
                                            // one.
                                            FlowRow(verticalArrangement = Arrangement.spacedBy(8f.getResponsiveValue())) {
                                                // A Spacer before each value box makes the
                                                // horizontal gap between chips inside the FlowRow.
                                                specValueList.forEach { text ->
                                                    Spacer(modifier = Modifier.width(10f.getResponsiveValue()))
                                                    // All groups share one selectSize, so a tap in any
                                                    // group replaces the previous choice instead of
                                                    // keeping one choice per group.
                                                    Box(
                                                        modifier = Modifier
                                                            .clickable { selectSize = text }
                                                            .background(Color.Red)
                                                            .padding(3f.getResponsiveValue())
                                                    ) {
                                                        Text(text = "${text}")
                                                        Spacer(modifier = Modifier.width(15f.getResponsiveValue()))
                                                    }
                                                }
                                            }
                                        }
                                        Spacer(modifier = Modifier.padding(vertical = 6f.getResponsiveValue()))

                                    }
                                }
                            }
                        }

                        // The sheet shows the product description again below the spec groups, in
                        // a second WebView separate from the page's.
                        item {
                            // 【详情图】尺码对照表
                            detailState?.let {
                                AutoHeightWebViewUniversal(html = it.detail.content ?: "")
                            }
                        }
                    }
                }
            }
        }

        // ==============================================
        // 2️⃣ 底部操作栏（固定底部）
        // ==============================================
        if (initialGroupId == 0) {
            // An initialGroupId of 0 selects the three-part bar with the cart entry and two
            // buttons; any other value selects the single buy button below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48f.getResponsiveValue())
                    .align(Alignment.BottomCenter)
                    .background(Color.White)
            ) {
                // 购物车入口
                Column(
                    modifier = Modifier
                        .padding(horizontal = 14f.getResponsiveValue())
                        .fillMaxHeight()
                        .clickable(
                            onClick = {
                                if (localToken.value.isEmpty()) {
                                    // With an empty token, the tap opens the page-level login
                                    // dialog instead of navigating.
                                    globalLoginDialogShow = true
                                } else {
                                    // navigate pushes the cart route, so this page stays on the
                                    // back stack under it.
                                    navController.navigate(Route.ShoppingCartItemScreen.route)
                                }
                            }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.car),
                        contentDescription = "购物车",
                        modifier = Modifier.size(21f.getResponsiveValue())
                    )
                    Text("购物车", color = Color(0xFF323232), fontSize = 10f.adaptSp())
                }
                Spacer(modifier = Modifier.width(10f.getResponsiveValue()))

                // 加入购物车按钮
                Button(
                    onClick = {
                        // 未登录时弹出登录弹框
                        if (localToken.value.isEmpty()) {
                            globalLoginDialogShow = true
                        } else {
                            // Reached only with a non-empty token; the mode is recorded, then the
                            // sheet is shown, both in the same click handler.
                            sheetStateType = "加入购物车"
                            showSheet = true
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(Color(0xFFFFBB36))
                ) {
                    Text(
                        text = "加入购物车",
                        fontSize = 12f.adaptSp(),
                        color = Color.White
                    )
                }

                // 立即购买按钮
                Button(
                    onClick = {
                        // 未登录时弹出登录弹框
                        if (localToken.value.isEmpty()) {
                            globalLoginDialogShow = true
                        } else {
                            // Same flow as the add-to-cart button, differing only in the recorded
                            // mode string.
                            sheetStateType = "立即购买"
                            showSheet = true
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(Color(0xFFE40322))
                ) {
                    Text(
                        text = "立即购买",
                        fontSize = 12f.adaptSp(),
                        color = Color.White
                    )
                }
            }
        } else {
            // Shown for any non-zero initialGroupId; the 1-unit grey Spacer at its top separates
            // the list from the bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .align(Alignment.BottomCenter)
            ) {
                // 灰色分隔线适配厚度
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1f.getResponsiveValue())
                        .background(Color(0xFFF5F5F5))
                )

                // Unlike the buttons in the other bar, this one opens the sheet with no token
                // check.
                Button(
                    onClick = {
                        sheetStateType = "立即购买"
                        showSheet = true
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48f.getResponsiveValue())
                        .padding(horizontal = 16f.getResponsiveValue(), vertical = 4f.getResponsiveValue()),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(Color(0xFFF03D2F))
                ) {
                    Text(
                        text = "立即购买",
                        fontSize = 14f.adaptSp(),
                        color = Color.White
                    )
                }
            }
        }

        // ==============================================
        // 3️⃣ 顶部悬浮按钮（返回）
        // ==============================================
        Column {
            // Declared last in the Box, so it is drawn over the list and the bottom bar; the
            // spacer moves the button down from the top edge.
            Spacer(Modifier.height(18f.getResponsiveValue()))

            // Modifier order matters here: the padding comes first, so the margin lies outside the
            // 25-unit circle, and clickable comes after size, so the tap area is the circle's box
            // only.
            Box(
                modifier = Modifier
                    .padding(12f.getResponsiveValue())
                    .size(25f.getResponsiveValue())
                    .background(Color.Black.copy(alpha = 0.4f), CircleShape)
                    .clickable { navController.popBackStack() },
                contentAlignment = Alignment.Center
            ) {
                // The arrow sits in the centre of the circle, shifted right by 4 units.
                Image(
                    painter = painterResource(id = R.drawable.white_left_arrow),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4f.getResponsiveValue()).size(15f.getResponsiveValue())
                )
            }
        }

    }
}
    /**
     * 自适应高度 WebView（内容多高就显示多高）
     * 不会有内部滚动条，外层 LazyColumn 正常滚动
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun AutoHeightWebViewUniversal(
        html: String,
        modifier: Modifier = Modifier
    ) {
        // Captured here so onPageFinished can read the display density when it converts the
        // measured height to dp.
        val context = LocalContext.current
        // Height in dp; it starts at 1 and is replaced when a page finishes loading, and each
        // write recomposes this function and resizes the AndroidView.
        var height by remember { mutableStateOf(1) }

        // The view's height comes only from the height state, so the whole page is laid out at
        // full height and the surrounding LazyColumn scrolls it as one piece.
        AndroidView(
            modifier = modifier.height(height.dp),
            factory = { ctx ->
                WebView(ctx).apply {
                    // JavaScript is enabled for the supplied HTML.
                    settings.javaScriptEnabled = true
                    // Wide viewport with overview mode lays the page out at its viewport width and
                    // zooms it to fit the view, which sets the scale that reportWebViewHeight
                    // multiplies by.
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    webViewClient = object : WebViewClient() {
                        // Fires after every load, including those started by update, so each load
                        // measures the page again and may change the height.
                        override fun onPageFinished(view: WebView, url: String?) {
                            reportWebViewHeight(view, context) {
                                // toInt truncates, so 400.9 becomes 400 dp.
                                height = it.toInt()
                            }
                        }
                    }
                    // A null base URL loads the string with no origin for relative links; update
                    // repeats the same call with the current html.
                    loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                }
            },
            update = {
                it.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
        )
    }

/**
 * Converts a WebView's content height into dp for the caller. The content height is multiplied by
 * the current zoom scale and then divided by the screen density.
 */
@SuppressLint("UseKtx")
private fun reportWebViewHeight(
    view: WebView,
    context: Context,
    onSizeChanged: (Float) -> Unit
) {
    // For example, contentHeight 1200 at scale 1.0 gives 1200.0 here.
    val rawHeight = view.contentHeight.toFloat() * view.scale
    // With density 3.0, the example's 1200.0 becomes 400.0, which the callback above turns into a
    // height of 400 dp.
    val density = context.resources.displayMetrics.density
    onSizeChanged(rawHeight / density)
}
