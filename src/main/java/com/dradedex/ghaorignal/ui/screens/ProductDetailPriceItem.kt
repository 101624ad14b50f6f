/*
 * Renders the price and summary block of a product detail lazy list from a State holding a
 * possibly null detail response, with type choosing the price variant shown. Prices come only from
 * the first spec entry, while the name, discount, sales and stock come from the detail object.
 * Every missing field falls back to "--" except the name, which is simply left out. Reading
 * productDetailResponse.value during composition makes the block recompose when that State
 * changes, so placeholders can show before the response arrives and real values afterwards.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dradedex.ghaorignal.model.ProductDetailResponse
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

@Composable
fun LazyItemScope.ProductDetailPriceItem(type: Int, productDetailResponse: State<ProductDetailResponse?>) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = adaptWidth(12f), vertical = 0.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = adaptWidth(13f), bottom = adaptWidth(10f)),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A null response, a null detail, a null spec or an empty spec list all make item
            // null, so every price below then shows "--".
            val item = productDetailResponse.value?.detail?.spec?.getOrNull(0)
            // Type 0 shows the cash price, every other type the score price
            val price = when(type) {
                // Types 1, 2 and any other value all pick score_price. The elvis after the when
                // turns a null item or null field into "--", so type 1 with no response yields
                // "--".
                0 -> {
                    item?.goods_price
                }
                1 -> {
                    item?.score_price
                }
                2 -> {
                    item?.score_price
                }
                else -> {
                    item?.score_price
                }
            } ?:"--"

            Row(verticalAlignment = Alignment.Bottom) {
                // Worked example with a price of 50: types 0, 1 and any other value show "¥50",
                // while type 2 puts the fixed suffix after the number and shows "50兑换金".
                Text(
                    text = when(type) {
                        0 -> {
                            "¥"+price
                        }
                        1 -> {
                            "¥"+price
                        }
                        2 -> {
                            "$price"+"兑换金"
                        }
                        else -> {
                            "¥"+price
                        }
                    },
                    color = Color(0xFFFC281A),
                    fontSize = adaptSp(19f),
                    fontWeight = FontWeight.ExtraBold,
                )
                // Only type 1 adds this second text, which repeats the same score price in
                // parentheses beside the main label.
                if (type == 1) {
                    Text(
                        text = "(赠送积分$price)",
                        color = Color(0xFF323232),
                        fontSize = adaptSp(15f),
                    )
                }
            }
            // Only type 0 shows the struck-through line price and the give_score text. Each has
            // its own "--" fallback and is spaced by fixed gaps of 8 and 7.
            if (type == 0) {
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(adaptWidth(8f)))
                Text(
                    text = "¥"+(item?.line_price ?: "--"),
                    color = Color(0xFF999999),
                    fontSize = adaptSp(12f),
                    textDecoration = TextDecoration.LineThrough,
                )
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(adaptWidth(7f)))
                Text(
                    text = "赠送"+(item?.give_score ?: "--")+"积分",
                    color = Color(0xFF323232),
                    fontSize = adaptSp(11f),
                )
            }
        }

        // When detail is null this whole name row is skipped and no placeholder is shown. Long
        // names are cut to two lines with an ellipsis.
        productDetailResponse.value?.detail?.let {
            Text(
                text = it.goods_name,
                color = Color(0xFF323232),
                fontSize = adaptSp(18f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = adaptWidth(13f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Discount appears only for type 1, followed by a 50-unit gap. That pushes sales to
            // the right, while the other types start the row with sales.
            if (type == 1) {
                Text(
                    text = "折扣：" + (productDetailResponse.value?.detail?.discount ?: "--"),
                    color = Color(0xFF999999),
                    fontSize = adaptSp(11f),
                )
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(adaptWidth(50f)))
            }
            Text(
                text = "销量：" + (productDetailResponse.value?.detail?.goods_sales ?: "--"),
                color = Color(0xFF999999),
                fontSize = adaptSp(11f),
            )
            // A fixed 50-unit gap separates sales from stock in every type.
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(adaptWidth(50f)))
            Text(
                text = "库存：" + (productDetailResponse.value?.detail?.total_stock_num ?: "--"),
                color = Color(0xFF999999),
                fontSize = adaptSp(11f),
            )
        }

    }

}
