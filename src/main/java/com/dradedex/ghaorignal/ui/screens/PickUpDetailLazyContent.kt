/*
 * Adds the rows of a pick-up detail screen to a lazy list, all read from one State holding the
 * product detail response. The rows come in a fixed order: a banner, a block with price, name and
 * owner, a shared composable from PickUpDetailPageComposables, then a detail section. Most rows
 * read the State inside their item lambdas and fall back to blank text while it is null. Whether
 * the detail section is added at all is decided when invoke runs.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.dradedex.ghaorignal.model.ProductDetailResponse
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

/**
 * Holds the State itself rather than its value, so each item reads the latest response when it
 * composes.
 */
internal class PickUpDetailLazyContent(
    private val productDetailResponse: androidx.compose.runtime.State<ProductDetailResponse?>,
) {
    /**
     * Call this from a lazy list builder. It adds three items, or four when detail content is
     * present.
     */
    operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // The banner gets the raw response, which may still be null.
            AutoScrollBanner(productDetailResponse.value)
        }

        lazyColumn.item {
            // Stays null until the response and its detail arrive. The price row below still
            // renders then, showing only the currency signs.
            val detail = productDetailResponse.value?.detail
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = adaptWidth(12f)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //售价
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = adaptWidth(13f), bottom = adaptWidth(10f)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null total_price gives just "¥".
                    Text(
                        text = "¥" + (detail?.total_price ?: ""),
                        color = Color(0xFFD61B30),
                        fontSize = adaptSp(20f),
                        fontWeight = FontWeight.ExtraBold
                    )
                    // Shows unit price times quantity. A goods_price of 9.9 and goods_num of 2
                    // render as "¥9.9×2", and missing values leave blanks around the "×".
                    Text(
                        text = "¥" + (detail?.goods_price ?: "") + "×" + (detail?.goods_num ?: ""),
                        color = Color(0xFF999999),
                        fontSize = adaptSp(12f)
                    )
                }

                // The name and owner rows are omitted, not blanked, until detail is loaded.
                if (detail != null) {
                    //商品名称
                    Text(
                        text = detail.goods_name,
                        color = Color(0xFF323232),
                        fontSize = adaptSp(15f),
                        fontWeight = FontWeight.Medium,
                        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = adaptWidth(6f)),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // If member or its nickname is null, only the label is shown.
                        Text(
                            text = "商品所有人：" + (detail.member?.member_nickname ?: ""),
                            color = Color(0xFF999999),
                            fontSize = adaptSp(12f)
                        )
                    }
                }

                // Keeps a fixed gap below the block whether or not the name rows are present.
                Spacer(modifier = Modifier.height(adaptWidth(15f)))
            }
        }

        // Calls the stored composable function directly, passing the item scope, the active
        // composer and 0 for its change flags.
        PickUpDetailPageComposables.content1.also { lazyColumn.item(content = { it(this, currentComposer, 0) }) }

        // Read during list building, not inside an item. If content is null at this point, no
        // detail item is added.
        productDetailResponse.value?.detail?.content?.also { content ->
            lazyColumn.item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = adaptWidth(11f)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //商品详情
                    Text(
                        text = "商品详情",
                        modifier = Modifier.padding(vertical = adaptWidth(14f)),
                        color = Color(0xFF323232),
                        fontSize = adaptSp(14f),
                        fontWeight = FontWeight.ExtraBold
                    )

                    // Renders the content string at full width.
                    AutoHeightWebView(
                        text = content,
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(adaptWidth(30f)))
                }
            }
        }
    }
}
