/*
 * Builds the home shop screen with Compose: a fixed search bar sits above a lazily scrolling
 * column, and HomeNewPage fills that column by passing the collected HomeNewViewModel flows to
 * HomeLazyColumnContent. The file also defines the building blocks for that screen: an
 * auto-scrolling banner, a row of icon entries, two special-area images, category tabs over a
 * two-column goods grid, and a label image. Click behaviour comes from small factory functions.
 * Each one receives the NavHostController and the remembered MutableState flags it may flip, so
 * the login, explanation and camera-permission dialogs are driven only by those booleans. Sizes go
 * through adaptWidth, adaptSp or ScreenAdapt, so spacing scales with the screen.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewmodel.compose.viewModel; import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.CategoryBean; import com.dradedex.ghaorignal.model.BannerBean; import com.dradedex.ghaorignal.model.NavBean
import com.dradedex.ghaorignal.model.GoodsBean
import com.dradedex.ghaorignal.model.GoodsListResponse
import com.dradedex.ghaorignal.ui.components.LoginDialog
import com.dradedex.ghaorignal.ui.components.ScreenAdapt
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

/**
 * Shows a placeholder box while the list is empty, otherwise a swipeable pager that advances on
 * its own every intervalMillis (3000 ms by default). onClick receives an Int chosen by BannerPage
 * for the tapped page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AutoScrollBannerHome(
    imageUrls: List<BannerBean>,
    modifier: Modifier = Modifier,
    intervalMillis: Long = 3000L,
    onClick: (Int) -> Unit
) {
    // The page count is taken from BannerPageCount(imageUrls) rather than directly from
    // imageUrls.size, and rememberPagerState re-reads it when the list changes.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = BannerPageCount(imageUrls)
    )

    val coroutineScope = rememberCoroutineScope()

    // The aspect ratio makes the height width / 2.58 after padding, so a 343dp-wide banner is
    // about 133dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(ScreenAdapt.w(16f))
            .aspectRatio(2.58f),
        contentAlignment = Alignment.TopStart
    ) {
        // The placeholder has no LaunchedEffect, so no auto-scroll coroutine runs until at least
        // one banner exists.
        if (imageUrls.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.LightGray),
                contentAlignment = Alignment.Center
            ) {
                Text("加载中...", color = Color.DarkGray)
            }
        } else {
            // Keyed on currentPage, so every page change, automatic or from a swipe, cancels the
            // running loop and starts a fresh one; a manual swipe therefore restarts the full
            // interval.
            LaunchedEffect(pagerState.currentPage) {
                autoScrollLoop(intervalMillis, pagerState, imageUrls, coroutineScope)
            }

            // Each page's content is produced by BannerPage, which is invoked with the pager scope
            // and the page index.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                pageContent = { BannerPage(onClick, 0, imageUrls).invoke(this, it) }
            )
        }
    }
}
/**
 * Shows a horizontal strip of category tabs, then either an empty-state image or the goods laid
 * out two per row, then the filing line. Selection is reported through onCategorySelected, and the
 * goods come in already filtered through goodsListResponse.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CategorySection(
    navController: NavHostController,
    categories: List<CategoryBean>,
    goodsListResponse: GoodsListResponse,
    onCategorySelected: (CategoryBean) -> Unit
) {
    // Remembered in this composable and shared by every tab item, so one index marks the
    // highlighted tab. It starts at 0 and resets to 0 whenever CategorySection leaves composition.
    val selectedIndex = remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 分类列表
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = adaptWidth(9f)),//分类Lazy和搜索栏之间分隔
            contentPadding = PaddingValues(horizontal = adaptWidth(16f)),
            horizontalArrangement = Arrangement.spacedBy(adaptWidth(16f)) // 选项左右之间空隙
        ) {
            // The index is passed through to CategoryTabItemContent, so tab count and order follow
            // the categories list exactly.
            items(categories.size) { CategoryTabItemContent(categories, onCategorySelected, selectedIndex)(this, it) }
        }

        // 商品列表
        if (goodsListResponse.data.isEmpty()) {
            // 空状态水平垂直居中
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,  //空图左右分隔
                verticalArrangement = Arrangement.Center//空图上下分隔
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_home_null),
                    contentDescription = null,
                    modifier = Modifier.size(adaptWidth(112f))
                )
                Text(
                    text = "暂无商品",
                    color = Color(0xFFBFBFBF),
                    fontSize = adaptSp(14f)
                )
            }
        } else {
            // 使用 FlowRow，每行两个商品
            val horizontalSpacing = adaptWidth(14f)
            val verticalSpacing = adaptWidth(16f)
            val items = goodsListResponse.data
            // FlowRow caps each row at 2 and gives every ProductCard weight 1, so the two cards
            // split the row width minus the spacing. The weight applies per row, so with 5 goods
            // the rows hold 2, 2 and 1 cards, and the last card stretches across the full row. All
            // cards are composed at once, not lazily.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = verticalSpacing)
                    .padding(top = adaptWidth(8f)),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                verticalArrangement = Arrangement.spacedBy(horizontalSpacing),
                maxItemsInEachRow = 2,
                content = { items.forEach { ProductCard(navController, it, Modifier.weight(1f)) } }
            )
        }

        // icp 备案号
        Spacer(Modifier.height(adaptWidth(14f)))
        Text(
            text = "icp备案号：浙ICP备0000000000号-1",
            color = Color(0xFF999999),
            fontSize = adaptSp(11f)
        )
        Spacer(Modifier.height(adaptWidth(14f)))
    }
}


/**
 * Full-width label image below a 16-unit gap, whose tap gesture is handled by
 * TapNavigationHandler.
 */
@Composable
fun HomeLabel(
    navController: NavHostController
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = adaptWidth(16f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(adaptWidth(16f)))

        // pointerInput is keyed on Unit, so the gesture block is installed once and kept across
        // recompositions; it keeps the handler built from the first navController it saw.
        Image(
            painter = painterResource(id = R.drawable.icon_home_label),
            contentDescription = "label",
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit, TapNavigationHandler(navController)),
            contentScale = ContentScale.FillWidth
        )
    }

}

/**
 * 商城 主界面，商品信息，广告，专区，分类 都在这里
 */
@Composable
fun HomeNewPage(
    navController: NavHostController,
    model: HomeNewViewModel =  hiltViewModel()
) {
    // The cast requires the composition to be hosted directly by a ComponentActivity; any other
    // Context makes it throw ClassCastException.
    val context = LocalContext.current
    val activity = context as ComponentActivity
    // Scoping the ViewModel to the activity instead of the nav destination gives this screen the
    // same AppViewModel instance as any other composable that asks with the activity as owner.
    val appModel: AppViewModel = viewModel (viewModelStoreOwner = activity )

    // 登录弹窗
    val showLoginDialog = remember { mutableStateOf(false) }

    // The dialog is present only while the flag is true; the three callbacks receive the same
    // MutableState, so they can hide it again.
    if (showLoginDialog.value) {
        LoginDialog(
            onLoginClick =HomeNewPageLoginClick(navController, showLoginDialog),
            onDismissRequest =HomeNewPageDismissLogin(showLoginDialog),
            onCancelClick =HomeNewPageDismissLoginOnCancel(showLoginDialog)
        )
    }

    // 从 ViewModel 获取所有数据
    val bannerList = model.bannerListState.collectAsState()
    val  navList = model.navListState.collectAsState()
    // The State objects themselves, not their values, are handed on to HomeLazyColumnContent, so
    // reads happen inside the lazy content and only the sections that read a changed flow
    // recompose.
    val specialAreaList = model.specialAreaListReadOnly.collectAsState()
    val categoryList = model.categoryListReadOnly.collectAsState()
    val goodsList = model.goodsListReadOnly.collectAsState()

    // 首次进入时加载数据
    LaunchedEffect(Unit) {
        // Keyed on Unit, the load runs once each time the page enters composition, not on
        // recompositions; the data itself lives in the ViewModel.
        loadHomeNewPageData(model)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFF5F5F5))
    ) {
        // Status-bar insets are applied to this column, so the search bar starts below the status
        // bar, and the LazyColumn under it takes the remaining height and scrolls while the search
        // bar stays fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(WindowInsets.statusBars.asPaddingValues()),
            horizontalAlignment = Alignment.Start,//子项靠左
            verticalArrangement = Arrangement.Top
        ) {
            // 主页顶部搜索框
            SearchBar(navController)

            // 整体页面可上下滑动
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // HomeLazyColumnContent returns a LazyListScope extension, which is invoked here
                // on the LazyColumn's scope to add the sections.
                HomeLazyColumnContent(bannerList,
                    navController,navList, appModel,
                    specialAreaList, model, categoryList, goodsList )(this)
            }
        }
    }
}

/**
 * 图标入口
 */
@Composable
fun IconEntrySection(entries: List<NavBean>, modifier: Modifier = Modifier, onClick: (Int) -> Unit) {
    // 计算每项宽度：屏幕宽度的三分之一
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Each entry is a third of the screen width, for example 360dp gives 120dp, so three entries
    // fill the screen and any further entries are reached by scrolling the row.
    val itemWidth = screenWidth.dp / 3
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // The fourth argument, 0, is passed through to IconEntryRowContent along with the entries,
        // width and click callback.
        IconEntryRowContent(entries, itemWidth, onClick, 0)(this)
    }
}


// 单个商品
@Composable
fun ProductCard(
    navController: NavHostController,
    product: GoodsBean,
    modifier: Modifier = Modifier

) {
    // 整体点击跳转（图片、文字任一区域都能用）
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(adaptWidth(8.0f)))
            .height(adaptWidth(251f))
            .clickable(onClick = ProductCardClick(navController, product)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 【接口大图】商品图片 + 顶部圆角
        AsyncImage(
            model = product.goods_image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(
                    RoundedCornerShape(
                        topStart = adaptWidth(8.0f),
                        topEnd = adaptWidth(8.0f),
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                ),
            contentScale = ContentScale.Crop
        )


        // 【接口标题】商品标题（2行省略）
        Text(
            text = product.goods_name ?: "",
            modifier = Modifier.padding(adaptWidth(9f)),
            color = Color(0xFF323232),
            fontSize = adaptSp(12f),
            fontWeight = FontWeight.SemiBold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )


        // 【接口价格】商品价格
        Text(
            text = "￥" + product.goods_min_price,
            modifier = Modifier.padding(horizontal = adaptWidth(8f)),
            color = Color(0xFFD61B30),
            fontSize = adaptSp(14f),
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * 搜索框，扫描，信件
 */
@Composable
fun SearchBar(
    navController: NavHostController
) {
    // Holds the typed query; it is read both by the text field and by SearchNavigate when the
    // search button is tapped.
    val searchText = remember { mutableStateOf("") }
    val context = LocalContext.current

    // Same ComponentActivity cast rule as in HomeNewPage; the activity is needed by the permission
    // result handler and the scan click handler.
    val activity = context as ComponentActivity
    // 用于控制是否显示权限弹窗的状态变量
    val showPermissionDialog = remember { mutableStateOf(false) }
    // 用于控制是否显示提示弹窗的状态变量
    val showAlertDialog = remember { mutableStateOf(false) }
    // 注册一个用于启动扫码器的启动器
    val barcodeLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = CameraPermissionResultHandler(navController, activity, showPermissionDialog)
    )

    // The launcher above uses the RequestPermission contract, so its result is a granted/denied
    // Boolean that CameraPermissionResultHandler uses for navigation or for raising
    // showPermissionDialog. It is registered on every composition, before any branch, as
    // rememberLauncherForActivityResult requires.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(adaptWidth(46f))
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(modifier = Modifier.width(adaptWidth(16f)))

        // 输入框 + 搜索按钮
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(adaptWidth(6f))
                .border(
                    width = adaptWidth(1f),
                    color = Color(0xFFF03D2F),
                    shape = RoundedCornerShape(adaptWidth(15f))
                )
                .background(Color.White, RoundedCornerShape(adaptWidth(15f))),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The search button is aligned CenterEnd in the same Box and is 60 units wide, so the
            // text field's 60-unit end padding keeps typed text from running underneath the
            // button.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Left inset plus the 24-unit icon precede the field, so the field's weight(1f)
                // receives the width left after those and the end padding.
                Spacer(modifier = Modifier.width(adaptWidth(10f)))
                // 搜索图标
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "搜索",
                    modifier = Modifier.size(adaptWidth(24f)),
                    tint = Color(0xFFCCCCCC)
                )
                // 输入框，右侧留出搜索按钮的宽度
                BasicTextField(
                    value = searchText.value,
                    onValueChange = SearchTextInput(searchText),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = adaptWidth(60f)),
                    singleLine = true,
                    decorationBox = { SearchPlaceholderDecorator(searchText)(it) },
                )
            }


            // 搜索按钮
            Box(
                modifier = Modifier
                    .height(adaptWidth(30f))
                    .width(adaptWidth(60f))
                    .clip(RoundedCornerShape(adaptWidth(15f)))
                    .background(Color(0xFFF03D2F))
                    .clickable(onClick = SearchNavigate(navController, searchText)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "搜索",
                    color = Color.White,
                    fontSize = adaptSp(18f)
                )
            }
        }

        // 扫一扫
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(horizontal = adaptWidth(6f))
                .size(adaptWidth(30f))
                .clickable(onClick = CameraScanClick(activity, navController, showAlertDialog))
        ) {
            // The icon and caption are stacked inside a 30-unit clickable square, so the whole
            // square starts the scan flow via CameraScanClick.
            Icon(
                painter = painterResource(id = R.drawable.scan),
                contentDescription = "扫一扫",
                modifier = Modifier.size(adaptWidth(18f))
            )
            Spacer(modifier = Modifier.height(adaptWidth(2f)))
            Text(
                text = "扫一扫",
                color = Color(0xFF363636),
                fontSize = adaptSp(9f)
            )
        }

        // 信件
        Icon(
            painter = painterResource(id = R.drawable.icon_letter),
            contentDescription = "消息",
            modifier = Modifier
                .size(adaptWidth(30f))
                .clickable(onClick = NavigateToNoticeList(navController))
        )

        Spacer(modifier = Modifier.width(adaptWidth(8f)))
    }


    // 显示提示弹窗
    if (showAlertDialog.value) {
        // Explanation dialog raised through showAlertDialog; its confirm button receives
        // barcodeLauncher, so the camera permission request is launched from here, and both
        // buttons get the flag to close the dialog.
        AlertDialog(
            onDismissRequest = DismissExplainDialog(showAlertDialog),
            title = HomeNewPageComposables.content3 as @Composable () -> Unit,
            text = HomeNewPageComposables.content4 as @Composable () -> Unit,
            confirmButton = { ExplainDialogButtonContent(barcodeLauncher, showAlertDialog)() },
            dismissButton = { ExplainDialogCancelButton(showAlertDialog)() }
        )
    }
    // 相机权限弹窗
    // AlertDialog 是 Compose 提供的标准弹窗组件
    if (showPermissionDialog.value) {
        // Shown when showPermissionDialog is set, which the permission result handler can do; the
        // confirm button gets the Context for OpenSettingsButton, and every path out of the dialog
        // resets the flag.
        AlertDialog(
            // 点击弹窗外部时触发的回调
            onDismissRequest =DismissPermissionDialog(showPermissionDialog),
            // 弹窗标题内容
            title = HomeNewPageComposables.content7 as @Composable () -> Unit,
            // 弹窗正文内容
            text = HomeNewPageComposables.content8 as @Composable () -> Unit,
            // 弹窗右侧的按钮（确认按钮）
            confirmButton ={ OpenSettingsButton(context, showPermissionDialog)() },

            // 弹窗左侧的按钮（取消按钮）
            dismissButton ={ PermissionDialogCancelButton(showPermissionDialog)() }
        )
    }
}

/**
 * 专区
 */
@Composable
fun SpecialArea(
    navController: NavHostController,
    leftPath: String,
    rightPath: String,
    onClickSnapUp: () -> Unit,
    onClickCheap: () -> Unit
) {
    // Takes two images side by side and wraps each click callback in a guard, which can open the
    // login dialog in place of calling the callback.
    val context = LocalContext.current
    val activity = context as ComponentActivity
    val appModel: AppViewModel= viewModel (viewModelStoreOwner = activity )
    // collectAsState("") uses an initial value until preferenceValue emits, and the State object
    // itself is passed to the guards, so each click reads the latest value at tap time.
    val mmkv =  appModel.preferenceValue.collectAsState("")

    // 登录弹窗
    val showLoginDialog = remember { mutableStateOf(false) }

    // Same remembered-flag pattern as the home page: the dialog exists only while showLoginDialog
    // is true, and its callbacks receive the flag.
    if (showLoginDialog.value) {
        LoginDialog(
            onLoginClick =SpecialAreaLoginNavigate(navController, showLoginDialog),
            onDismissRequest =DismissLoginDialog(showLoginDialog),
            onCancelClick =DismissLoginDialogAction(showLoginDialog)
        )
    }

    // The fixed 99-unit height includes the 10-unit top and 4-unit bottom padding, leaving 85
    // units for the images, which fillMaxHeight makes them use fully.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(adaptWidth(99f))
            .padding(top = adaptWidth(10f), bottom = adaptWidth(4f))
            .padding(horizontal = adaptWidth(16f)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) on both images splits the row width left after the 16-unit spacer equally,
        // and Crop fills each slot without distortion.
        AsyncImage(
            model = leftPath,
            contentDescription = null,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(RoundedCornerShape(adaptWidth(10f)))
                .clickable(
                    onClick = SnapUpClickGuard(onClickSnapUp, mmkv, showLoginDialog)
                ),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(adaptWidth(16f)))
        // SnapUpClickGuard and CheapClickGuard receive the same mmkv state and dialog flag, so
        // both images share one login dialog.
        AsyncImage(
            model = rightPath,
            contentDescription = null,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(RoundedCornerShape(adaptWidth(6f)))
                .clickable(
                    onClick = CheapClickGuard(onClickCheap, mmkv, showLoginDialog)
                ),
            contentScale = ContentScale.Crop//裁剪填充
        )
    }
}
