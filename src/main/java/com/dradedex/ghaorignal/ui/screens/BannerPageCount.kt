/*
 * Returns the banner list's size as a page count; an empty list gives zero.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.BannerBean

internal class BannerPageCount(
    private val imageUrls: List<BannerBean>
) : () -> Int {
    override fun invoke(): Int {
        return imageUrls.size
    }
}
