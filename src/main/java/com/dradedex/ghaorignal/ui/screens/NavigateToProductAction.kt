package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.GoodsBean

// 类：负责在用户点击“结算”时跳转商品详情页面
    class NavigateToProductAction(private val navController: NavHostController,
    private val product: GoodsBean,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        // goods_id and type are concatenated into the query string as they are.
        navController.navigate("productDetail?goodsId=" + product.goods_id + "&type=" + type)
    }
}
