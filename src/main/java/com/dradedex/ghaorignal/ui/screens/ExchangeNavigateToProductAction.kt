/*
 * Navigates to the product detail route with the goods id and type as query arguments. For
 * example, goods_id 42 and type 0 give productDetail?goodsId=42&type=0.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.GoodsBean

// 类：负责在用户点击兑换按钮时跳转商品详情页面
    class ExchangeNavigateToProductAction(private val navController: NavHostController,
    private val product: GoodsBean,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        navController.navigate("productDetail?goodsId=" + product.goods_id + "&type=" + type)
    }
}
