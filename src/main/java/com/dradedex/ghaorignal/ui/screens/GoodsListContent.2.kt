package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.dradedex.ghaorignal.model.CartListResponse
import com.dradedex.ghaorignal.model.GoodsBean
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

/**
 * Lazy-column content for cart rows, which renders nothing while the response is null.
 */
internal class GoodsListContent(
  private val cartListResponse: State<CartListResponse?>,
  private val selectedItems: SnapshotStateList<GoodsBean>,
  private val viewModel: ProductViewModel,
  private val appViewModel: AppViewModel,
) : Function1<LazyListScope, Unit> {
  override operator fun invoke(lazyColumn: LazyListScope) {
    cartListResponse.value?.let { response ->
      val list = response.goods_list
      // Because key is null, rows are keyed by position, so any per-row state follows the index.
      lazyColumn.items(
        count = list.size,
        key = null,
        contentType = { 
          null
         },
      ) { index ->
        val item = list.get(index = index)
        // onSelect rechecks membership at tap time, so a stale isSelected cannot add an item
        // twice.
        CartItemRow(
          item = item,
          isSelected = selectedItems.contains(element = item),
          onSelect = {
            val isSelected = selectedItems.contains(element = item)
            if (isSelected) selectedItems.remove(element = item)
            else selectedItems.add(element = item)
          },
          viewModel = viewModel,
          appViewModel = appViewModel,
        )
      }
    }
  }
}
