/*
 * Builds the content of a product bottom sheet: a header with image, name, a price whose format
 * depends on `type`, and stock, then one option row per spec group, a quantity stepper, and a
 * confirm button. The chosen item id of each spec group is kept in `selectedSpecIds`.
 * `currentSpecIndex` joins those ids with "_" and looks up the matching SKU in `detail.spec`. The
 * matched SKU, or the first one if none matches, is `currentSpec`. It drives the price and stock
 * text and is passed with the stepper count to `SpecConfirmAction`, whose result becomes the
 * button's click handler. `SpecGroupRowContent` draws each group's options and is given the shared
 * selection state.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.ProductDetailResponse
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.components.w
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

/**
 * Extension on ColumnScope so the scrolling part below can use `weight`. The caller supplies the
 * response state, the shared sheet-visibility and button-label states, and the view models that
 * are only forwarded to the confirm action.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ColumnScope.ProductDetailSheetContent(
    productDetailResponse: State<ProductDetailResponse?>,
    type: Int,
    viewModel: ProductViewModel,
    goodsId: Int,
    navController: NavHostController,
    showSheet: MutableState<Boolean>,
    btnText: MutableState<String>,
    appViewModel: AppViewModel
) {
    // 购买数量
    var stepperValue by remember {
        // Remembered without a key, so the count survives recomposition but starts again at 1
        // whenever this content enters composition afresh.
        mutableIntStateOf(1)
    }
    // Keying the height cap on `configuration` recomputes it after a rotation or resize, e.g. an
    // 800dp-tall screen gives a 680dp cap.
    val configuration = LocalConfiguration.current
    // 最大高度为屏幕高度的 85%
    val maxSheetContentHeight = remember(configuration) {
        configuration.screenHeightDp.dp * 0.85f
    }
    // The outer column holds the scrolling part and the button, and the cap bounds their combined
    // height.
    Column(
        modifier = Modifier.fillMaxWidth()
            .heightIn(max = maxSheetContentHeight)
            .padding(horizontal = 12.w()),
    ) {
        // Reading `.value` during composition makes this content recompose whenever the response
        // state changes.
        val response = productDetailResponse.value
        // 规格：多组，每组默认选中第一项；SKU id 由各组 item_id 以 "_" 拼接
        val specGroups = response?.specData?.spec_attr.orEmpty()
        // Keyed on `specGroups`, so the selection resets to the defaults when the group list no
        // longer equals the previous one.
        val selectedSpecIds = remember(specGroups) {
            // Holds one id per group, in group order. A group with no items contributes "", so two
            // groups whose first items are "12" and "34" start as ["12","34"], which
            // `currentSpecIndex` joins to "12_34".
            mutableStateOf(specGroups.map { it.spec_items.firstOrNull()?.item_id ?: "" })
        }
        // 未匹配到完整 SKU 时取第一个规格
        val currentSpec = response?.detail?.spec?.getOrNull(
            currentSpecIndex(productDetailResponse, selectedSpecIds).takeIf { it >= 0 } ?: 0
        )
        // 可滚动区域，占用剩余高度
        Column(
            modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())
        ) {

            // Everything up to this column's end scrolls. With `weight(1f, fill = false)` it takes
            // only its content height, and no more than what is left after the spacer and button,
            // so the button stays on screen when the cap is reached.
            Spacer(modifier = Modifier.height(15f.adaptWidth()))
            // 上部信息栏：左图 + 右侧「名称 / 价格」+ 库存
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(83f.adaptWidth()),
                verticalAlignment = Alignment.Bottom
            ) {
                // The 4-unit spacer here and the one after the stock text give the header equal
                // side insets.
                Spacer(
                    modifier = Modifier.width(4f.adaptWidth())
                )
                // Shows the first image's `file_path` at an 83-unit square, with `deco_shop` as
                // the placeholder while loading.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(response?.detail?.image?.getOrNull(0)?.file_path)
                        .crossfade(true)
                        .placeholder(R.drawable.deco_shop)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(83f.adaptWidth()),   // 宽高相等，正方形
                    contentScale = ContentScale.Crop, // 裁剪填满控件，不拉伸、不留白
                )
                // The name/price column after this gap takes all width left between the image and
                // the stock text.
                Spacer(modifier = Modifier.width(9f.adaptWidth()))
                // 右侧纵向分栏，占满剩余宽度
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f, fill = true),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Falls back to an empty name while the response is null, so the header keeps
                    // its layout before data arrives.
                    Text(
                        text = response?.detail?.goods_name ?: "",
                        color = Color(0xFF323232),
                        fontSize = 13f.adaptSp(),
                        overflow = TextOverflow.Ellipsis,
                        // 最多两行
                        maxLines = 2
                    )
                    //价格
                    when (type) {
                        // When `currentSpec` has a `score_price`, that value is used. If it exists
                        // but its `score_price` is null, the first SKU's value is tried, and "--"
                        // is shown if both are missing.
                        1 -> {
                            // type=1：当前规格的积分价，无匹配时取第一个规格
                            val pointsPrice = currentSpec?.score_price
                                ?: response?.detail?.spec?.getOrNull(0)?.score_price
                                ?: "--"
                            // Bottom alignment lines up the larger price and the smaller bracketed
                            // note along their lower edges.
                            Row(
                                verticalAlignment = Alignment.Bottom
                            ) {
                                Text(
                                    text = "¥$pointsPrice",
                                    color = Color(0xFFFC281A),
                                    fontSize = 15f.adaptSp(),
                                    fontWeight = FontWeight.ExtraBold,
                                    modifier = Modifier
                                )
                                // Repeats the same `score_price` value inside the bracketed note,
                                // so both texts always show one number.
                                Text(
                                    text = "(赠送积分${pointsPrice})",
                                    color = Color(0xFF323232),
                                    fontSize = 13f.adaptSp(),
                                    modifier = Modifier
                                )
                            }
                        }
                        // Uses `goods_price` instead of `score_price`, with the same fallback to
                        // the first SKU.
                        0 -> {
                            // type=0：¥ + 当前 SKU 的 goods_price
                            val price = currentSpec?.goods_price
                                ?: response?.detail?.spec?.getOrNull(0)?.goods_price
                            // "--" keeps the layout stable while no price is known, giving "¥--".
                            val priceText = price ?: "--"
                            // The colour and size here differ slightly from the `type == 1` price.
                            Text(
                                text = "¥$priceText",
                                color = Color(0xFFFD281A),
                                fontSize = 14f.adaptSp(),
                                fontWeight = FontWeight.ExtraBold,
                                modifier = Modifier
                            )
                        }
                        else -> {
                            // type=2 时不显示 ¥
                            val price = currentSpec?.score_price
                                ?: response?.detail?.spec?.getOrNull(0)?.score_price
                            // The fallback chain is the same as for `type == 1`.
                            val priceText = price ?: "--"
                            // Only `type == 2` drops the ¥. Any other value not handled above,
                            // such as 3, still shows "¥" before the `score_price`.
                            Text(
                                text = if (type == 2) priceText else "¥$priceText",
                                color = Color(0xFFFD281A),
                                fontSize = 14f.adaptSp(),
                                fontWeight = FontWeight.ExtraBold,
                                modifier = Modifier
                            )
                        }
                    }
                }
                //库存
                val stockNum = currentSpec?.stock_num
                    ?: response?.detail?.spec?.getOrNull(0)?.stock_num
                    ?: 0
                // Placed after the weighted column, so it is pushed to the header's right edge and
                // sits on the bottom line. The text is 0 when neither the matched SKU nor the
                // first SKU has a `stock_num`.
                Text(
                    text = "${stockNum}库存",
                    color = Color(0xFF999999),
                    fontSize = 12f.adaptSp(),
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier
                )
                // The right inset, matching the 4-unit spacer before the image.
                Spacer(modifier = Modifier.width(4f.adaptWidth()))

            }
            // This gap and the 1-unit divider after it separate the header from the spec groups.
            Spacer(modifier = Modifier.height(15f.adaptWidth()))
            // 分割线
            Spacer(
                modifier = Modifier
                    .height(1f.adaptWidth())
                    .fillMaxWidth()
                    .background(color = Color(0xFFF5F5F5))
            )
            //规格
            specGroups.forEachIndexed { groupIndex, specAttr ->
                // margin-top: 15
                Spacer(modifier = Modifier.height(15f.adaptWidth()))
                // 规格名称
                Text(
                    text = specAttr.group_name,
                    color = Color(0xFF323232),
                    fontSize = 13f.adaptSp(),
                    modifier = Modifier
                )
                // margin-top: 10
                Spacer(modifier = Modifier.height(10f.adaptWidth()))
                // 规格选项（FlowRow 自动换行）
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(10f.adaptWidth()),
                    verticalArrangement = Arrangement.spacedBy(10f.adaptWidth()),
                    maxItemsInEachRow = Int.MAX_VALUE,
                ) {
                    // `SpecGroupRowContent` returns a function with a FlowRow receiver. It is
                    // called at once with `this`, so its option chips become direct children of
                    // the FlowRow and wrap across lines. The shared `selectedSpecIds` is passed so
                    // the group's choice is tied to index `gIndex` in that list.
                    SpecGroupRowContent(
                        group = specAttr,
                        gIndex = groupIndex,
                        selectedByGroup = selectedSpecIds,
                    )(this)
                }
            }
            // 分割线
            Spacer(
                modifier = Modifier
                    .height(1f.adaptWidth())
                    .fillMaxWidth()
                    .background(color = Color(0xFFF5F5F5))
            )
            // 购买数量行
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    // 上下内边距 11
                    .padding(vertical = 11f.adaptWidth()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The label is "结算数量" only when `type == 1`, and "购买数量" for every other type.
                Text(
                    text = if (type == 1) "结算数量" else "购买数量",
                    color = Color(0xFF323232),
                    fontSize = 13f.adaptSp(),
                )
                // 计数器组件
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // 减号按钮
                    Box(
                        modifier = Modifier
                            // 方块尺寸：35 x 30
                            .size(width = 35f.adaptWidth(), height = 30f.adaptWidth())
                            .background(Color(0xFFF8F8F8))
                            .clickable { if (stepperValue > 1) stepperValue-- },
                        // 图标居中
                        contentAlignment = Alignment.Center
                    ) {
                        // The minus box only decrements while the count is above 1, so the count
                        // never drops below 1. At 1 this icon switches to `imgno` to show that
                        // minus has no effect.
                        Image(
                            painter = painterResource(
                                // count==1 时显示不可点样式
                                if (stepperValue == 1) R.drawable.imgno else R.drawable.img
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(15f.adaptWidth()),
                            contentScale = ContentScale.Crop
                        )

                    }
                    // 数量显示
                    Text(
                        text = stepperValue.toString(),
                        modifier = Modifier
                            .padding(horizontal = 4f.adaptWidth())
                            .size(width = 62f.adaptWidth(), height = 30f.adaptWidth())
                            .background(Color(0xFFF8F8F8))
                            .padding(top = 6f.adaptWidth()),
                        color = Color(0xFF323232),
                        fontSize = 14f.adaptSp(),
                        textAlign = TextAlign.Center,
                    )
                    // 加号按钮
                    Box(
                        modifier = Modifier
                            // 方块尺寸：35 x 30
                            .size(width = 35f.adaptWidth(), height = 30f.adaptWidth())
                            .background(Color(0xFFF8F8F8))
                            .clickable { stepperValue++ },
                        // 中心显示加号
                        contentAlignment = Alignment.Center
                    ) {
                        // The plus box raises the count by one on each tap, with no upper check in
                        // this composable.
                        Image(
                            painter = painterResource(R.drawable.imgadd),
                            contentDescription = null,
                            modifier = Modifier.size(15f.adaptWidth()),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            //line
            Spacer(
                modifier = Modifier
                    .height(1f.adaptWidth())
                    .fillMaxWidth()
                    .background(color = Color(0xFFF5F5F5))
            )
            //padding 12
            Spacer(modifier = Modifier.height(12f.adaptWidth()))

        }
        //padding 12
        Spacer(modifier = Modifier.height(12f.adaptWidth()))
        // The button sits outside the scrolling column, so it stays visible below the options
        // however long the spec list is.
        Button(
            onClick = run {
                // `run` calls `SpecConfirmAction` during composition, and its returned function is
                // used as `onClick`. Because this code runs again on every recomposition, the
                // action gets the latest `currentSpec` and a new state holding the current stepper
                // count.
                SpecConfirmAction(
                    viewModel = viewModel,
                    goodsId = goodsId,
                    currentSpec = currentSpec,
                    navController = navController,
                    showSheet = showSheet,
                    type = type,
                    btnText = btnText,
                    quantity = mutableIntStateOf(stepperValue),
                    appViewModel = appViewModel
                )
            },
            modifier = Modifier.fillMaxWidth().height(39f.adaptWidth()),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F)),
        ) {
            // The label is read from the caller-owned `btnText`, so the caller can change it and
            // this button recomposes with the new text.
            Text(
                text = btnText.value, color = Color(0xFF83401C),
                fontSize = 17f.adaptSp(),
                fontWeight = FontWeight.ExtraBold
            )
        }

    }
}

/** 当前「完整 SKU」在列表中的下标；未匹配时返回 -1 */
private fun currentSpecIndex(
    productDetailResponse: State<ProductDetailResponse?>,
    selectedSpecIds: MutableState<List<String>>,
): Int {
    // The SKU list comes straight from the response state, not from the already-read `response`,
    // so it reflects the current value.
    val data = productDetailResponse.value?.detail?.spec
    // Returns -1 when there is no response, no SKU, or no spec group. The caller then falls back
    // to the first SKU, which covers products with one SKU and no groups.
    if (data == null || data.isEmpty() || selectedSpecIds.value.isEmpty()) return -1
    // Builds the key in group order, e.g. ["12","34"] becomes "12_34". It only matches when
    // `spec_sku_id` uses the same order and separator.
    val selectedSku = selectedSpecIds.value.joinToString("_")
    // Takes the first SKU with an equal id, and returns -1 when none matches, such as when a group
    // has no items and contributes "".
    return data.indexOfFirst { it.spec_sku_id == selectedSku }
}
