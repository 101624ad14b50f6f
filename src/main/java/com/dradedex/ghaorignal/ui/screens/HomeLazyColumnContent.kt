/*
 * Builds the home screen's scrollable feed by adding five items to a LazyListScope in a fixed
 * order: banner carousel, icon entry row, label, special area and category section. Each State's
 * value is read inside its item's content lambda, not when invoke runs. Clicks either navigate to
 * routes or call the view models.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.BannerBean
import com.dradedex.ghaorignal.model.CategoryResponse
import com.dradedex.ghaorignal.model.GoodsListResponse
import com.dradedex.ghaorignal.model.NavBean
import com.dradedex.ghaorignal.model.SpecialAreaResponse
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed directly as LazyColumn content.
 */
class HomeLazyColumnContent(
    private val bannerListState: State<List<BannerBean>>,
    private val navController: NavHostController,
    private val navListState: State<List<NavBean>>,
    private val appViewModel: AppViewModel,
    private val specialAreaState: State<SpecialAreaResponse?>,
    private val viewModel: HomeNewViewModel,
    private val categoryResponseState: State<CategoryResponse?>,
    private val goodsListResponseState: State<GoodsListResponse?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
        ) {
            AutoScrollBannerHome(bannerListState.value, onClick = HomeNewPageBannerClick(navController, bannerListState))
        }
        scope.item {
            IconEntrySection(entries = navListState.value) { i ->
                when (i) {
                    0 -> navController.navigate("categoryList?type=1")
                    1 -> navController.navigate("categoryList?type=2")
                    2 -> {
                        appViewModel.setCounter(1)
                    }
                }
            }
        }
        scope.item {
            HomeLabel(navController)
        }
        scope.item {
            // The item is always added, but it draws nothing while the special area response is
            // still null.
            specialAreaState.value?.let {
                SpecialArea(
                    navController,
                    leftPath = it.purchase_cover_img,
                    rightPath = it.experience_cover_img,
                    onClickSnapUp = {

                        viewModel.rest {
                            // Navigation runs only inside the lambda given to viewModel.rest, so
                            // whether and when it happens depends on that method.
                            navController.navigate("pickUpGoods")
                        }
                    },
                    onClickCheap = {
                        viewModel.rest {
                            navController.navigate("cheapGoods")
                        }
                    })
            }
        }
        scope.item {
            // Both the category and goods responses must be non-null before the section draws.
            categoryResponseState.value?.let { pp ->
                goodsListResponseState.value?.let {
                    CategorySection(
                        navController,
                        categories = pp.categoryList,
                        goodsListResponse = it
                    ) {
                        // Always asks for page 1 of the selected category_id.
                        viewModel.getCategoryGoodsList(it.category_id, 1)
                    }
                }
            }
        }

    }

}
