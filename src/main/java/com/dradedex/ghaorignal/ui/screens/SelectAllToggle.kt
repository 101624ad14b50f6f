/*
 * Toggles selection of the whole cart: it clears the selection when everything is selected, and
 * otherwise selects every listed item.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.dradedex.ghaorignal.model.CartListResponse
import com.dradedex.ghaorignal.model.GoodsBean

internal class SelectAllToggle(
  private val selectedItems: SnapshotStateList<GoodsBean>,
  private val cartListResponse: State<CartListResponse?>,
) : Function0<Unit> {
  override operator fun invoke() {
    // Only the counts are compared, and with no response the target is 0, so an empty selection
    // just clears.
    if (selectedItems.size == (cartListResponse.value?.goods_list?.size ?: 0)) {
      selectedItems.clear()
    } else {
      selectedItems.clear()
      cartListResponse.value?.let { response ->
        selectedItems.addAll(elements = response.goods_list)
      }
    }
  }
}
