/*
 * Shows a product's images in a square, full-width horizontal pager that moves on by one page
 * every three seconds and wraps back to the first, with a white current/total counter on a dark
 * pill in the bottom-end corner. The page count comes from the size of the response's image list.
 * The auto-scroll loop is keyed on that count, so a response with a different number of images
 * starts a fresh loop.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.dradedex.ghaorignal.model.ProductDetailResponse
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.getResponsiveValue

import kotlinx.coroutines.delay

    /**
     * 自动轮播 Banner（支持刷新，自动连播）
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun AutoScrollBanner(detailResponse: ProductDetailResponse?) {
        // A null response, detail or image list gives 0 pages.
        val pageCount = detailResponse?.detail?.image?.size ?: 0
        // The pager reads its count through this lambda, so when the image list changes size the
        // same remembered state picks up the new count.
        val pagerState = rememberPagerState(pageCount = { pageCount })

        // Keyed on the page count, so the running loop is cancelled and a new one started whenever
        // the count changes. It also ends when the banner leaves composition.
        LaunchedEffect(pagerState.pageCount) {
            // 自动轮播
            while (true) {
                delay(3000L) // 每 3 秒滑动一次
                // With 3 pages and currentPage 2, the next page is (2 + 1) % 3 = 0, back to the
                // first. With one page, or zero pages where takeIf yields null, the divisor falls
                // back to 1, so the target is always page 0.
                val nextPage = (pagerState.currentPage + 1) % (pagerState.pageCount.takeIf { it > 1 } ?: 1)
                pagerState.animateScrollToPage(nextPage)
            }
        }

        // 顶部图片轮播
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f) // 宽高比 1:1，可改为其他比例
        ) {
            // Each page shows the image at the same index. A missing response gives AsyncImage a
            // null model.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                AsyncImage(
                    model = detailResponse?.detail?.image?.get(page)?.file_path,
                    contentDescription = "banner_$page",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(0.dp)),
                )
            }

            // 页面指示器（当前页/总页数）
            Text(
                text = "${pagerState.currentPage + 1}/$pageCount",
                color = Color.White,
                fontSize = 11f.adaptSp(),
                modifier = Modifier
                    .padding(end = 11f.getResponsiveValue(), bottom = 9f.getResponsiveValue())
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(12.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp)
                    .align(Alignment.BottomEnd)
            )


        }
    }
