/*
 * Fills a lazy list scope from the shared product detail state, passing the state object itself,
 * not a snapshot, to the top and info items.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.dradedex.ghaorignal.model.ProductDetailResponse

/** LazyColumn 主内容：三个固定项，详情内容非空时再追加一项 */
internal class ProductDetailLazyContent(
    private val productDetailResponse: State<ProductDetailResponse?>,
    private val type: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { ProductDetailTopItem(productDetailResponse) }

        scope.item { ProductDetailInfoItem(type, productDetailResponse) }

        scope.item { ProductDetailFixedItem() }

        // A null response, detail or content skips the content item.
        val value = productDetailResponse.value
        val content = value?.detail?.content
        if (content != null) { scope.item { ProductDetailContentItem(content) } }
    }
}
