/*
 * Opens the order submission screen for the selected cart items, passing their ids in the route.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.model.GoodsBean

internal class SubmitCartOrderAction(
  private val selectedItems: SnapshotStateList<GoodsBean>,
  private val navController: NavHostController,
) : Function0<Unit> {
  override operator fun invoke() {
    val goodsIds = selectedItems.joinToString(",") { it.goods_id.toString() }
    val goodsSkuIds = selectedItems.joinToString(",") { it.goods_sku.spec_sku_id }
    // Two items give goodsId=12,15, with the SKU ids joined the same way, and the values are not
    // URL-encoded.
    val route = "submitOrder?goodsSkuId=$goodsSkuIds&goodsId=$goodsIds&isCart=1"
    navController.navigate(route)
  }
}
