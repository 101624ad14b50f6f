/*
 * Draws one product card inside a two-column pick-up row: a square cropped image, a name limited
 * to two lines, the minimum price and a pill-shaped label. The card and the fallback spacer both
 * use weight 1, so the two slots in a row always split the width equally. Tapping hands navigation
 * to the view model as a callback, so the detail screen opens only if checkDjself calls it. Sizes
 * go through adaptWidth and adaptSp rather than fixed dp and sp values.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.model.PickUpGoodsBean
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

// Renders the i-th item of a row, or an empty weighted spacer when the row has no such item.
@Composable
internal fun RowScope.ProductCard(
    list: List<PickUpGoodsBean>,
    viewModel: ProductViewModel,
    navController: NavHostController,
    i: Int
) {
        // getOrNull returns null instead of throwing when i is past the end, for example i = 1 on
        // a one-item list, and that null selects the spacer branch below.
        val bean = list.getOrNull(i)
        if (bean != null) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(Color.White, RoundedCornerShape(adaptWidth(8f)))
                    .clickable { 
                        // order_id is passed as a string. The route below carries goods_id and
                        // order_id as query arguments, which are matched by name against the
                        // pickUpDetail destination's declared arguments.
                        viewModel.checkDjself(bean.order_id.toString()) {
                            navController.navigate("pickUpDetail?goodsId=${bean.goods_id}&orderId=${bean.order_id}&specialId=1") 
                        }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // aspectRatio(1f) at full width makes a square as wide as the card. Crop fills
                // that square without letterboxing, and clip rounds the corners to match the card
                // background.
                AsyncImage(
                    model = bean.goods_image,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(adaptWidth(8f))),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.height(adaptWidth(10f)))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = adaptWidth(10f), vertical = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Long names stop at two lines and end in an ellipsis.
                    Text(
                        text = bean.goods_name,
                        color = Color(0xFF323232),
                        fontSize = adaptSp(15f),
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = adaptWidth(10f)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // goods_min_price is inserted after the currency sign as-is, with no
                        // formatting or rounding here.
                        Text(
                            text = "￥${bean.goods_min_price}",
                            color = Color(0xFFD61B30),
                            fontSize = adaptSp(14f),
                            fontWeight = FontWeight.ExtraBold
                        )
                        // SpaceBetween pushes this fixed 68 by 25 box to the right edge.
                        // RoundedCornerShape(50) is a percentage, which gives fully rounded ends.
                        Box(
                            modifier = Modifier
                                .width(adaptWidth(68f))
                                .height(adaptWidth(25f))
                                .background(Color(0xFFFF513A), RoundedCornerShape(50)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = "立即抢购", color = Color.White, fontSize = adaptSp(12f))
                        }
                    }
                }
            }
        } else {
            // Holds the empty half of the row so a lone card does not stretch to the full width.
            Spacer(modifier = Modifier.weight(1f))
        }
}
