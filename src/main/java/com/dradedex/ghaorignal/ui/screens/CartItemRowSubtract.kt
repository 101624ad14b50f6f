/*
 * Cart row minus-button handler that removes a unit through the product view model, never going
 * below one.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.model.GoodsBean
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

internal class CartItemRowSubtract(
  private val item: GoodsBean,
  private val viewModel: ProductViewModel,
  private val appViewModel: AppViewModel,
) : Function0<Unit> {
  override operator fun invoke() {
    // At total_num 1 or less no request is sent, and a message is shown instead.
    if (item.total_num > 1) {
      viewModel.cartListSub(
        goodsId = item.goods_id.toString(),
        goodsSkuId = item.goods_sku.spec_sku_id,
      )
    } else {
      appViewModel.showMessage(message = "不能再少了哦！")
    }
  }
}
