/*
 * Renders one goods row of a lazy list: a cropped, rounded thumbnail followed by a text column
 * whose layout depends on type. Type 1 shows a one-line name, stock, discount, a fee line and a
 * pill button labelled "结算". Any other type shows a two-line name, stock and a pill button
 * carrying the price and the "兑换金兑换" suffix. Both buttons use NavigateToProductAction, so a tap on
 * either leads to the product detail route with the row's goods id and type.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.GoodsBean
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth

// 类：负责声明商品列表项的展示内容与布局
    class ProductItemContent(
    private val items: List<GoodsBean>,
    private val type: Int,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items. ProductListContent passes products.size as the count, which
        // keeps it in range.
        val item = items[index]
        Row(
            modifier = Modifier
                .padding(vertical = adaptWidth(12f))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null goods_image is replaced before loading. The same default drawable serves as
            // the placeholder while loading and as the image when loading fails. Crop fills the
            // 90-unit square, and the clip rounds its corners by 4.
            AsyncImage(
                model = item.goods_image ?: "",
                contentDescription = null,
                modifier = Modifier.size(adaptWidth(90f)).clip(RoundedCornerShape(adaptWidth(4f))),
                placeholder = painterResource(R.drawable.goods_default),
                error = painterResource(R.drawable.goods_default),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(adaptWidth(10f)))
            // Only type 1 gets the single-line layout with discount and fee rows; every other
            // value, including 0, falls to the else branch.
            if (1 == type) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One line with an ellipsis keeps a long name from pushing the stock, discount
                    // and fee rows down.
                    Text(
                        text = item.goods_name ?: "",
                        color = Color(0xFF323232),
                        fontSize = adaptSp(13f),
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(adaptWidth(2f)))
                    Text(
                        text = "库存：" + item.total_stock_num,
                        color = Color(0xFF323232),
                        fontSize = adaptSp(13f)
                    )
                    Spacer(modifier = Modifier.height(adaptWidth(2f)))
                    Text(
                        text = "折扣：" + item.discount,
                        color = Color(0xFF323232),
                        fontSize = adaptSp(10f)
                    )
                    Spacer(modifier = Modifier.height(adaptWidth(5f)))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The currency prefix and the price are separate Text calls so they can
                        // use different sizes, 10 and 11 scaled sp.
                        Text(
                            text = "费用：¥",
                            color = Color(0xFF999999),
                            fontSize = adaptSp(10f),
                            fontWeight = FontWeight.Normal
                        )
                        Text(
                            text = item.goods_min_price,
                            color = Color(0xFF999999),
                            fontSize = adaptSp(11f),
                            fontWeight = FontWeight.Normal
                        )
                    }

                    // RoundedCornerShape(50) is a percentage, so the 30-unit-tall button has fully
                    // rounded ends. Padding comes before height, so the 5-unit top gap lies
                    // outside the red background.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = adaptWidth(5f))
                            .height(adaptWidth(30f))
                            .background(Color(0xFFF03E2F), androidx.compose.foundation.shape.RoundedCornerShape(50))
                            .clickable(onClick = NavigateToProductAction(navController, item, type)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "结算", fontSize = adaptSp(12f), color = Color.White)



                    }
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // maxLines and minLines are both 2, so every name takes exactly two lines:
                    // short names get an empty second line and long ones end in an ellipsis. This
                    // keeps the buttons aligned across rows.
                    Text(
                        text = item.goods_name ?: "",
                        color = Color(0xFF323232),
                        fontSize = adaptSp(14f),
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 2
                    )
                    Spacer(modifier = Modifier.height(adaptWidth(5f)))
                    Text(
                        text = "库存：" + item.total_stock_num,
                        color = Color(0xFF323232),
                        fontSize = adaptSp(12f)
                    )
                    Spacer(modifier = Modifier.height(adaptWidth(5f)))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(adaptWidth(30f))
                            .background(Color(0xFFF03E2F), androidx.compose.foundation.shape.RoundedCornerShape(50))
                            .clickable(onClick = NavigateToProductAction(navController, item, type)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label is the minimum price followed by the suffix; for example, a
                        // goods_min_price of "100" shows 100兑换金兑换.
                        Text(text = item.goods_min_price + "兑换金兑换", fontSize = adaptSp(12f), color = Color.White)

                    }
                }

            }
        }
    }
}
