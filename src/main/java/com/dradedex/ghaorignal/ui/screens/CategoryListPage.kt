/*
 * Shows a two-pane shop screen: categories on the left and that category's goods on the right,
 * with a search box only when type is not 1. Data comes from HomeNewViewModel flows. Every goods
 * request this screen sends goes through getCategoryGoodsListIntergral with the selected category
 * id, the isScore flag, the search text and a page number. A one-time effect loads the category
 * list and the first page; category taps and the search button reload page 1, and the
 * LoadMoreFooter item asks for later pages. The selected index, search text, page and isScore are
 * local state shared by all these paths.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.GoodsBean
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

/**
 * Type sets the title, whether the search box appears, the isScore flag sent with every goods
 * request (1 for type 1, 0 otherwise) and which row branch draws each product.
 */
@Composable
fun CategoryListPage(
    navController: NavHostController,
    type: Int, // 1=积分商城, 其它=兑换金商城
    viewModel: HomeNewViewModel = hiltViewModel()
) {
    // Kept as a State object rather than a delegated value so it can be handed to LoadMoreFooter
    // together with the other holders below.
    val categoryResponse = viewModel.categoryListReadOnly.collectAsState()
    // Delegated read: each access of categoryList, including those inside click lambdas, fetches
    // the State's current value rather than a copy taken during this composition.
    val categoryList by categoryResponse
    // Null until the first goods answer arrives; its data, current_page and last_page drive the
    // whole right pane.
    val goodsListState by viewModel.goodsListReadOnly.collectAsState()
    // Loading flag from the view model's shared global state; here it is used only to append a
    // spinner item under the goods.
    val isLoading by viewModel.globalState.loading.collectAsState()

    // This is an index into the category list, not an id. Every lookup goes through getOrNull, so
    // an index past the end gives category id 0 instead of throwing.
    val selectedIndexState = remember { mutableIntStateOf(0) }
    // Delegate over the holder above. The holder itself goes to LoadMoreFooter, and this var is
    // used everywhere else on the page.
    var selectedIndex by selectedIndexState
    // Starts empty. With type 1 there is no search box, so every request from that page sends an
    // empty keyword.
    val searchTextState = remember { mutableStateOf("") }
    var searchText by searchTextState
    // The page of the list shown, as the last answer gave it; 加载更多 counts on from there.
    val page = remember(goodsListState?.current_page) { mutableIntStateOf(goodsListState?.current_page ?: 1) }
    // Starts at 1 and is reassigned only in the effect below, so it reflects type as read when the
    // effect first ran; a later change of type does not update it.
    var isScore by remember { mutableIntStateOf(1) } // 1=积分, 0=兑换金

    // 初始化任务
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once per entry into composition, so this category fetch and
        // the first goods request are not repeated on recomposition or when type changes.
        viewModel.getCategoryAll(2)
        // Example: type 1 gives isScore 1; type 2 or 3 gives 0. It is assigned before the goods
        // request below so that request already carries the right flag.
        isScore = when(type) {
            1 -> 1   // 积分
            else -> 0 // 兑换金等其它
        }
        // getCategoryAll is only started here, so the category list may still be empty when this
        // line reads it; getOrNull then yields null and the request goes out with
        // category id 0.
        viewModel.getCategoryGoodsListIntergral(
            categoryId = categoryList?.categoryList?.getOrNull(selectedIndex)?.category_id ?: 0,
            isIntegral = isScore,
            keyword = searchText,
            page = 1
        )
    }

    // 页面主体
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()) // 沉浸式状态栏
    ) {

        // TopBar（标题）
        TopBar(
            title = if (type == 1) "积分商城" else "兑换金商城"
        )

        // 搜索框
        if (type != 1) {
            // The box aligns its row to the end. The row holds a leading gap, the search icon, the
            // text field taking the remaining width and the red search button.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = adaptWidth(16f))
                    .height(adaptWidth(30f))
                    .border(adaptWidth(1f), Color(0xFFF03D2F), RoundedCornerShape(adaptWidth(15f)))
                    .background(Color.White, RoundedCornerShape(adaptWidth(15f))),
                contentAlignment = Alignment.CenterEnd
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(adaptWidth(10f)))
                    // 搜索图标
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = "搜索",
                        tint = Color(0xFFCCCCCC),
                        modifier = Modifier.size(adaptWidth(18f))
                    )
                    // 输入框
                    BasicTextField(
                        value = searchText,
                        onValueChange = { searchText = it },
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = adaptWidth(10f), end = adaptWidth(60f)),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            // 占位文本
                            if (searchText.isEmpty()) {
                                // The hint shows only while searchText is empty and disappears
                                // with the first typed character.
                                Text(
                                    text = "搜索",
                                    color = Color(0xFFB5B3AC),
                                    fontSize = adaptSp(12f)
                                )
                            }
                            innerTextField()
                        }
                    )
                    // 搜索按钮
                    Box(
                        modifier = Modifier
                            .height(adaptWidth(30f))
                            .width(adaptWidth(60f))
                            .clip(RoundedCornerShape(adaptWidth(15f)))
                            .background(Color(0xFFF03D2F))
                            .clickable {
                                // An empty keyword sends no request, so the current goods stay on
                                // screen. A non-empty one asks for page 1 again in the selected
                                // category.
                                if (searchText.isEmpty()) {

                                    viewModel.globalState.showMessage("搜索内容不能为空!")
                                } else {
                                    if (type == 1) {
                                        viewModel.getCategoryGoodsListIntergral(
                                            categoryId = categoryList?.categoryList?.getOrNull(selectedIndex)?.category_id ?: 0,
                                            keyword = searchText,
                                             isIntegral = isScore,
                                            page = 1
                                        )
                                    } else {

                                        // Same request as a category tap: page 1, the current
                                        // category id, isScore and the typed keyword. getOrNull
                                        // gives 0 when no category is loaded yet.
                                        viewModel.getCategoryGoodsListIntergral(
                                            categoryId =   categoryList?.categoryList?.getOrNull(selectedIndex)?.category_id ?: 0,
                                            isIntegral = isScore,
                                            keyword = searchText,
                                            page = 1
                                        )
                                    }


                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "搜索",
                            color = Color.White,
                            fontSize = adaptSp(14f)
                        )
                    }
                }
            }
        }

        // 左右分布主区（左分类，右商品）
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 左侧分类
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(Color(0xFFF8F8F8))
            ) {
                // Rows are identified only by position, so if the list changes, selectedIndex
                // keeps its number and may then point at a different category or past the end.
                itemsIndexed(categoryList?.categoryList?:emptyList()) { index, item ->
                    val selected = selectedIndex == index
                    // The selected row gets a pale yellow background and, below, orange text;
                    // other rows stay transparent with grey text.
                    Box (
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                if (selected) Color(0xFFFFF2CC) else Color.Transparent
                            )
                            .clickable {
                                // The index is set before the request so that
                                // getOrNull(selectedIndex) in the call reads the new value.
                                // Example: tapping the third row sets 2 and sends that row's
                                // category_id. Tapping the row that is already selected sends the
                                // same page-1 request again.
                                selectedIndex = index
                                viewModel.getCategoryGoodsListIntergral(
                                    categoryId =   categoryList?.categoryList?.getOrNull(selectedIndex)?.category_id ?: 0,
                                    isIntegral = isScore,
                                    keyword = searchText,
                                    page = 1
                                )

                            }
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(adaptWidth(10f)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {

                            Text(
                                text = item.name,
                                fontSize = adaptSp(14f),
                                color = if (selected) Color(0xFFFEAD07) else Color(
                                    0xFF666666
                                )
                            )


                        }
                    }

                }
            }

            // 右侧商品 或 无数据
            val goodsList = goodsListState?.data.orEmpty()
            // The placeholder replaces the whole goods pane. When data is empty, or no goods
            // answer has arrived, neither the spinner nor the end or load-more item is shown.
            if (goodsList.isNotEmpty()) {
                // 有商品数据
                LazyColumn(
                    modifier = Modifier
                        .weight(3f)
                        .fillMaxHeight()
                        .background(Color.White)
                        .padding(vertical = adaptWidth(6f), horizontal = adaptWidth(8f))
                ) {

                    // isLast compares against the last index. Example: three goods give indices 0
                    // to 2, so only index 2 is last.
                    itemsIndexed(goodsList) { index: Int, goods: GoodsBean ->
                        val isLast = index == goodsList.size - 1
                        // The three branches make the same call. Any other type draws no product
                        // for the item, though the spacer below is still added.
                        when (type) {
                            // 普通商品
                            2 -> ProductItemContent(goodsList, type, navController).invoke(this, index)
                            // 特色商品（1=普通, 2=特色）
                            3 -> ProductItemContent(goodsList, type, navController).invoke(this, index)
                            // 积分商品
                            1 -> ProductItemContent(goodsList, type, navController).invoke(this, index)
                        }

                        // Gaps go only between items: three goods get two 6 dp gaps.
                        if (!isLast) {
                            Spacer(modifier = Modifier.height(6.dp))
                        }
                    }

                    // 加载中提示
                    if (isLoading) {
                        // Added after the goods and before the end or load-more item, so while
                        // loading is set the spinner sits under the last product.
                        item {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(36.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(adaptWidth(24f))
                                )
                            }
                        }
                    }

                    // 没有更多提示
                    if (goodsListState?.current_page == goodsListState?.last_page) {
                        // Example: current_page 2 with last_page 5 shows the load-more footer; 5
                        // with 5 shows 已经到底啦. The footer receives the State holders, not their
                        // values, so it can read the category list, index, search text and page as
                        // they are when it runs. Page itself is recreated from current_page each
                        // time a new answer changes it.
                        item {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(36.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // Shown once no further page exists; if a request is running, it
                                // appears below the spinner item.
                                Text(
                                    text = "已经到底啦",
                                    fontSize = adaptSp(14f),
                                    color = Color(0xFFB5B3AC))
                            }
                        }
                    }
                    else {
                        // More pages remain: the footer's 加载更多 asks for the next one.
                        item { LoadMoreFooter(type, viewModel, categoryResponse, selectedIndexState, page, searchTextState).invoke(this) }
                    }
                }
            } else {
                // 无商品数据，显示占位图
                Box(
                    modifier = Modifier
                        .weight(3f)
                        .fillMaxHeight()
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {

                    // 图片
                    Image(
                        painter = painterResource(id = R.drawable.placeholder_no_data_cj),
                        contentDescription = "no data",
                        modifier = Modifier
                            .size(adaptWidth(76f), adaptWidth(108f))
                    )
                }
            }
        }

    }
}
