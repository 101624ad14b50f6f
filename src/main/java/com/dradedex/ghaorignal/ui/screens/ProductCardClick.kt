/*
 * Click handler that opens the productDetail route, with the captured product's goods_id as its
 * goodsId query argument.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.GoodsBean

internal class ProductCardClick(
    private val navController: NavHostController,
    private val product: GoodsBean
) : () -> Unit {
    override fun invoke() {
        navController.navigate("productDetail?goodsId=${product.goods_id}")
    }
}
