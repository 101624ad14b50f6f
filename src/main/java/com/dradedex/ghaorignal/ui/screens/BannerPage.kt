/*
 * Draws one page of a banner pager: a full-size box with rounded corners shows that page's thumb
 * image, cropped to fill it, and tapping it passes the page index to onClick.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.model.BannerBean
import com.dradedex.ghaorignal.ui.components.w

internal class BannerPage(
    private val onClick: (Int) -> Unit,
    private val dirty: Int,
    private val imageUrls: List<BannerBean>
) {
    @Composable
    fun invoke(
        pagerScope: PagerScope, 
        page: Int
    ) {
        // The click action is remembered by onClick and page, so recompositions reuse one
        // PageClickAction until either changes.
        Box(
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(4.w())).clickable(onClick = remember(onClick, page) { PageClickAction(onClick, page) }),
        ) {
            // imageUrls[page] throws if page is out of range, so the pager must not have more
            // pages than imageUrls.size.
            AsyncImage(
                model = imageUrls[page].thumb,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
