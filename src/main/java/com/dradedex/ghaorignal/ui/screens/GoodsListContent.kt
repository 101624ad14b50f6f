/*
 * Builds LazyColumn content for two lists: one category's goods with a tap-to-load-more footer,
 * and the cart's goods with per-row selection toggles. Both classes are function objects that take
 * a LazyListScope, so an instance can be passed where a LazyColumn content lambda is expected.
 * Each reads Compose State when invoked, so the list is rebuilt when a new response is published.
 * The goods list reads the selected category index and advances the shared page counter before
 * asking HomeNewViewModel for the next page. The cart list only adds to or removes from the shared
 * selection list.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.model.CartListResponse
import com.dradedex.ghaorignal.model.CategoryResponse
import com.dradedex.ghaorignal.model.GoodsBean
import com.dradedex.ghaorignal.model.GoodsListResponse
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

/**
 * Shares page and selectedCategoryIndex with ClassifyCategoryListContent, so load-more always
 * requests the category currently highlighted there.
 */
class GoodsListContent(
    private val goodsListResponse: State<GoodsListResponse?>,
    private val navController: NavHostController,
    private val viewModel: HomeNewViewModel,
    private val categoryResponse: State<CategoryResponse?>,
    private val selectedCategoryIndex: MutableIntState,
    private val page: MutableIntState
) : (LazyListScope) -> Unit {

    /**
     * Reading goodsListResponse.value inside the LazyColumn builder means a new response rebuilds
     * the items.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Null when no response has arrived or its data is null, and both cases go to the else
        // branch along with an empty list.
        val items = goodsListResponse.value?.data
        if (items?.isNotEmpty() == true) {
            // One row per goods entry, with the image on the left and the name and prices on the
            // right. Tapping anywhere on the row opens the detail screen.
            lazyListScope.items(items) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = adaptWidth(12f))
                        .clickable {
                            // The route is built by concatenation, so goods_id goes into the query
                            // string as it is.
                            navController.navigate("productDetail?goodsId=" + item.goods_id)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Square thumbnail, cropped to fill and clipped to rounded corners. It has no
                    // content description, so screen readers skip it.
                    AsyncImage(
                        model = item.goods_image,
                        contentDescription = null,
                        modifier = Modifier
                            .size(adaptWidth(90f))
                            .clip(RoundedCornerShape(adaptWidth(4f))),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.width(adaptWidth(8f)))
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A missing name renders as an empty string, and long names are cut after
                        // two lines with an ellipsis.
                        Text(
                            text = item.goods_name ?: "",
                            color = Color(0xFF323232),
                            fontSize = adaptSp(13f),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Spacer(modifier = Modifier.height(adaptWidth(20f)))
                        Text(
                            text = "¥" + item.goods_min_line_price,
                            color = Color(0xFF999999),
                            fontSize = adaptSp(10f),
                            textDecoration = TextDecoration.LineThrough,
                        )
                        Spacer(modifier = Modifier.height(adaptWidth(2f)))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "¥" + item.goods_min_price,
                                color = Color(0xFFD61B30),
                                fontSize = adaptSp(14f),
                                fontWeight = FontWeight.ExtraBold
                            )
                            Text(
                                text = "${item.goods_sales}人付款",
                                color = Color(0xFF999999),
                                fontSize = adaptSp(10f)
                            )
                        }
                    }
                }
            }
            // A missing total defaults to 0, which keeps the footer hidden. A missing per_page
            // defaults to 10.
            val total = goodsListResponse.value?.total ?: 0
            val perPage = goodsListResponse.value?.per_page ?: 10
            // Show the "load more" footer only while more pages remain
            if (items.size < total && items.size >= perPage) {
                // With total 25 and per_page 10, the footer shows at 20 loaded items. It is hidden
                // at 25 items because nothing remains, and hidden at 7 items because fewer than a
                // full page came back.
                lazyListScope.item {
                    Spacer(modifier = Modifier.height(adaptWidth(8f)))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "加载更多",
                            modifier = Modifier
                                .clickable {
                                    // If the list is missing or the index is out of range,
                                    // getOrNull falls back to category 0 instead of throwing. For
                                    // example, index 2 in a three-entry list gives the third
                                    // entry's category_id.
                                    val selectedCategory = categoryResponse.value?.categoryList?.getOrNull(selectedCategoryIndex.intValue)?.category_id ?: 0
                                    // The counter is incremented before the request, so a tap from
                                    // page 1 asks for page 2. loadInitialCategories sets it back
                                    // to 1.
                                    page.intValue += 1
                                    viewModel.getCategoryGoodsList(selectedCategory, page.intValue)
                                }
                                .padding(adaptWidth(12f)),
                            color = Color(0xFF999999)
                        )
                    }
                }
            }
        } else {
            // When data is empty or missing, one item drawn by ClassifyPageComposables.content
            // replaces both the list and the footer.
            lazyListScope.item(
                content = { ClassifyPageComposables.content(this, currentComposer, 0) }
            )
        }
    }
}

/**
 * Renders the cart's goods_list and keeps selectedItems in step with each row's selection state.
 */
internal class CartGoodsListContent(
  private val cartListResponse: State<CartListResponse?>,
  private val selectedItems: SnapshotStateList<GoodsBean>,
  private val viewModel: ProductViewModel,
  private val appViewModel: AppViewModel,
) : Function1<LazyListScope, Unit> {
  override operator fun invoke(lazyColumn: LazyListScope) {
    // No rows are emitted until a cart response exists.
    cartListResponse.value?.let { response ->
      val list = response.goods_list
      // The key is null, so rows are identified by their position. contentType is null for every
      // row, so all rows share one type when views are reused.
      lazyColumn.items(
        count = list.size,
        key = null,
        contentType = { 
          null
         },
      ) { index ->
        val item = list.get(index = index)
        // onSelect checks membership again instead of using a captured value, so it sees the list
        // as it is at tap time. A present item is removed and an absent one is added, with
        // contains and remove both relying on GoodsBean equality.
        CartItemRow(
          item = item,
          isSelected = selectedItems.contains(element = item),
          onSelect = {
            val isSelected = selectedItems.contains(element = item)
            if (isSelected) selectedItems.remove(element = item)
            else selectedItems.add(element = item)
          },
          viewModel = viewModel,
          appViewModel = appViewModel,
        )
      }
    }
  }
}
