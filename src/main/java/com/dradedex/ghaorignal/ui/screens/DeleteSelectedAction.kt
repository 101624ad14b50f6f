/*
 * Deletes all selected cart items in one request, then hides the delete button and clears the
 * selection.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.dradedex.ghaorignal.model.GoodsBean
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

internal class DeleteSelectedAction(
  private val selectedItems: SnapshotStateList<GoodsBean>,
  private val appViewModel: AppViewModel,
  private val viewModel: ProductViewModel,
  private val showDeleteBtn: MutableState<Boolean>,
) : Function0<Unit> {
  override operator fun invoke() {
    // An empty selection only shows a message.
    if (selectedItems.isEmpty()) {
      appViewModel.showMessage(message = "还没有选择宝贝哦")
      return
    }
    // Both lists are comma-joined in selection order, so position n in each list is the same item.
    val goodsIds = selectedItems.joinToString(",") { it.goods_id.toString() }
    val goodsSkuIds = selectedItems.joinToString(",") { it.goods_sku.spec_sku_id }
    viewModel.cartListDelete(
      goodsId = goodsIds,
      goodsSkuId = goodsSkuIds,
    ) {
      // The reset happens only when cartListDelete invokes this callback.
      showDeleteBtn.value = false
      selectedItems.clear()
    }
  }
}
