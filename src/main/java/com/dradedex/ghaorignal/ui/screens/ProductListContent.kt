/*
 * Fills the goods part of a lazy list with one ProductItemContent row per product, followed by an
 * optional load-more footer. The footer receives the shared category, selection, page and search
 * states, so its action can fetch the next page for the current filter.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.CategoryResponse
import com.dradedex.ghaorignal.model.GoodsBean
import com.dradedex.ghaorignal.model.GoodsListResponse
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

// 类：负责把商品列表、加载更多与点击事件注册到 LazyList
    class ProductListContent(
    private val products: List<GoodsBean>,
    private val type: Int,
    private val navController: NavHostController,
    private val goodsListResponse: State<GoodsListResponse?>,
    private val viewModel: HomeNewViewModel,
    private val categoryResponse: State<CategoryResponse?>,
    private val selectedIndex: MutableIntState,
    private val page: MutableIntState,
    private val searchText: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null key keys rows by position, and ProductItemNullKey gives every row a null content
        // type.
        scope.items(
            products.size,
            null,
            ProductItemContentType(ProductItemNullKey, products)
        ) { index ->
            ProductItemContent(products, type, navController).invoke(this, index)
        }
        val value = goodsListResponse.value
        val per_page = value?.per_page ?: 10
        val size = products.size
        val total_count = goodsListResponse.value?.total ?: 0
        // The footer shows only while fewer items are loaded than the server total and at least
        // one full page is present; with no response, total defaults to 0 and hides it. For
        // example, with per_page 10 and total 25, 20 loaded gives 20 < 25 and 20 >= 10, so the
        // footer appears. With 25 loaded it is hidden.
        if (size < total_count && products.size >= per_page) {
            scope.item {
                LoadMoreFooter(
                        type,
                        viewModel,
                        categoryResponse,
                        selectedIndex,
                        page,
                        searchText
                    )
                    .invoke(this)
            }
        }
    }
}
