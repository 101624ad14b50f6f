/*
 * Cart row plus-button handler that adds one unit through the product view model.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.GoodsBean
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

internal class CartItemRowAdd(private val viewModel: ProductViewModel, private val item: GoodsBean) : Function0<Unit> {
  override operator fun invoke() {
    // Adds exactly one unit, passing goods_id as text.
    viewModel.cartListAdd(
      goodsId = item.goods_id.toString(),
      goodsSkuId = item.goods_sku.spec_sku_id,
      goodsNum = 1,
    )
  }
}
