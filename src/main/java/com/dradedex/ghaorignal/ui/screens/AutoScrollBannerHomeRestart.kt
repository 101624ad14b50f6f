/*
 * Holds a banner's image list, modifier, scroll interval and click callback so that invoke renders
 * AutoScrollBannerHome again with the same arguments.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dradedex.ghaorignal.model.BannerBean

private class AutoScrollBannerHomeRestart(
    private val imageUrls: List<BannerBean>,
    private val modifier: Modifier,
    private val autoScrollInterval: Long,
    private val onClick: (Int) -> Unit
) {
    @Composable
    fun invoke() {
        AutoScrollBannerHome(imageUrls, modifier, autoScrollInterval, onClick)
    }
}
