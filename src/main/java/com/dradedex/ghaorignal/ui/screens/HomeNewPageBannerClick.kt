/*
 * Banner tap handler that saves the tapped banner's link_url as "htmlContent", then opens
 * "noticeDetail".
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.BannerBean

internal class HomeNewPageBannerClick(
    private val navController: NavHostController,
    private val bannerList: State<List<BannerBean>>
) : Function1<Int, Unit> {
    override fun invoke(index: Int): Unit {
        // This runs before navigate, so the value lands on the entry being left; an out-of-range
        // index throws before navigating.
        navController.currentBackStackEntry?.savedStateHandle?.set(
            "htmlContent",
            bannerList.value.get(index).link_url
        )
        navController.navigate("noticeDetail")
    }
}
