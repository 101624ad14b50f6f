/*
 * Shows price-range tabs in two rows above a two-column grid of goods, or a placeholder image when
 * there are no goods. Price categories from the view model are sorted by their minimum, turned
 * into label and (min, max) pairs, and followed by a "全部" entry with (0, 0). Both tab rows share
 * one saved selected index; the second row's indices continue from the first row's. Picking a tab
 * stores its index and asks the view model for goods in that range, and the first goods request
 * runs once the range list is built.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.PickUpGoodsBean
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.components.w
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel
import java.util.Locale

/**
 * 价格档位组件
 * 展示交易时间/价格档位的二维网格，支持筛选切换请求与列表渲染。
 *
 * @param navController 导航控制器
 * @param model 商品ViewModel，驱动档位加载与交易物品请求
 * @return 无
 */
@Composable
fun PickUpListPage(navController: NavHostController, model: ProductViewModel = hiltViewModel()) {
    // 从ViewModel获取数据
    val PickUpGoodsList by model.pickUpGoods.collectAsState()
    // 当前选中的档位下标
    val selectedIndex = rememberSaveable { mutableIntStateOf(0) }
    // 价格档位列表
    val priceCategories by model.priceCategory.collectAsState()
    // 映射为Tab数据，保留区间数值以便调用接口
    val ranges = remember(priceCategories) {
        // Sorting by min keeps the tabs in ascending order, so "全部" always comes last. For
        // example, min 5000 with max 20000 gives "5000-2万", and min 20000 with max 0 gives "2万+".
        priceCategories.sortedBy { it.min }.map { bean ->
            val left = formatCompactNumber(bean.min)
            // Any max of zero or below makes an open-ended "+" label. The max is still passed as
            // it is to the request.
            val right = if (bean.max > 0) "$left-" + formatCompactNumber(bean.max) else left + "+"
            // 第一个值为显示文本，第二个为最小值与最大值；最大值<=0表示开区间
            right to (bean.min to bean.max)
        } + listOf("全部" to (0 to 0)) // (0, 0)用于表示全部类别
    }

    // Keyed on Unit, so the categories are requested once each time the page enters composition.
    LaunchedEffect(Unit) { model.getPriceCategory() }
    // Keyed on ranges, so it runs again whenever the categories change. Each run reloads the goods
    // for the saved index.
    LaunchedEffect(ranges) {
        if (ranges.isNotEmpty()) {
            // If the saved index no longer fits the list, for example after the categories shrink,
            // the whole (0, 0) range is used.
            val r = ranges.getOrNull(selectedIndex.intValue) ?: ("全部" to (0 to 0))
            model.getPickUpGoodsList(r.second.first, r.second.second)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(title = "交易时间")

        // 分成两行摆放
        val row1 = (ranges.size + 1) / 2
        // The first row gets the larger half. With 5 tabs, row1 = 3, so the rows hold 3 and 2
        // tabs.
        val top = ranges.take(row1)
        val bottom = ranges.drop(row1)

        TabsRow(selectedIndex, model, top, rowOffset = 0)

        // The offset makes bottom-row indices continue after the top row's. With 3 top tabs, the
        // first bottom tab has index 3, which matches its position in ranges.
        TabsRow(selectedIndex, model, bottom, rowOffset = top.size)

        // A null response is treated like an empty list, so it also shows the placeholder.
        val pickUpGoodsList = PickUpGoodsList?.list ?: emptyList()

        if (pickUpGoodsList.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.default_product_page),
                    contentDescription = null,
                    modifier = Modifier.size(w(112f))
                )
            }
        }else{
            // Splits the goods into rows of two. With an odd count, the last row holds one item: 5
            // goods become rows of 2, 2 and 1.
            val rows = pickUpGoodsList.chunked(2)
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF5F5F5))
                    .padding(horizontal = w(15f))
            ) {
                pickUpGoodsRows(rows, model, navController)
            }
        }
    }
}

/** The goods' rows, two cards each, as the snap-up list and the experience zone show them. */
internal fun LazyListScope.pickUpGoodsRows(rows: List<List<PickUpGoodsBean>>, model: ProductViewModel, navController: NavHostController) {
                // Every card in a row gets the whole row list plus its own position in that list.
                items(rows) { rowItemList ->
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth().padding(top = adaptWidth(5f))
                    ) {
                        rowItemList.indices.forEach { ProductCard(rowItemList, model, navController, it) } // 传递包含多个商品的rowItemList
                        // A single-card row gets a weighted Spacer that takes up the leftover
                        // width beside the card.
                        if (rowItemList.size == 1) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
}

/**
 * Each tab has weight 1f, so the tabs in one row split its width equally. A row with fewer tabs
 * therefore has wider tabs.
 */
@Composable
fun TabsRow(
    selectedIndex: MutableIntState,
    model: ProductViewModel,
    tabs: List<Pair<String, Pair<Int, Int>>>,
    rowOffset: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(w(44f))
            .background(Color(0xFFF8F8F8)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        tabs.forEachIndexed { i, (label, range) ->
            val index = rowOffset + i
            // The check uses the shared index, so only one tab across both rows is highlighted.
            val isSelected = index == selectedIndex.intValue
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable {
                        // The request is made here directly, because the LaunchedEffect is keyed
                        // on ranges and does not run again when only the index changes.
                        selectedIndex.intValue = index
                        val r = range
                        model.getPickUpGoodsList(r.first, r.second)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = label,
                    color = if (isSelected) Color(0xFF202020) else Color(0xFF606266),
                    fontSize = adaptSp(11f),
                    fontWeight = if (isSelected) FontWeight.ExtraBold else FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(adaptWidth(6f)))
                // The underline is always drawn and is only transparent when not selected. This
                // keeps every tab the same height whether or not it is selected.
                Box(
                    modifier = Modifier
                        .width(adaptWidth(24f))
                        .height(adaptWidth(2f))
                        .background(
                            color = if (isSelected) Color(0xFF179EE1) else Color.Transparent,
                            shape = RoundedCornerShape(adaptWidth(1f))
                        )
                )
            }
        }
    }
}

/**
 * Values below 10,000, including negative ones, are returned as plain digits. Larger values are
 * divided by 10,000 and formatted to one decimal. Locale.ROOT keeps a dot as the separator, so the
 * ".0万" check can match it. For example, 20000 gives "2.0万", then "2万"; 12345 gives "1.2万"; 99999
 * gives "10.0万", then "10万".
 */
fun formatCompactNumber(value: Int): String {
    return when {
        value >= 10_000 -> {
            val w = value / 10_000.0
            String.format(Locale.ROOT, "%.1f万", w).let { if (it.endsWith(".0万")) it.replace(".0万", "万") else it }
        }
        else -> value.toString()
    }
}
