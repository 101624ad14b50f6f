/*
 * Runs when the spec sheet is confirmed. It hides the sheet first, whatever happens after. It then
 * chooses a path from the button label text: adding to the cart, or navigating to order submission
 * with the goods, quantity and a derived goods type.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.GoodsSpecIdBean
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

internal class SpecConfirmAction(
    private val viewModel: ProductViewModel,
    private val goodsId: Int,
    private val currentSpec: GoodsSpecIdBean?,
    private val type: Int,
    private val navController: NavHostController,
    private val showSheet: MutableState<Boolean>,
    private val btnText: MutableState<String>,
    private val quantity: MutableIntState,
    private val appViewModel: AppViewModel,
) : Function0<Unit> {
    override fun invoke() {
        showSheet.value = false
        // Only this exact label takes the cart path; the quantity is sent as is, and
        // ResetCounterAndPopAction runs only on success.
        if (btnText.value == "加入购物车") {
            viewModel.cartListAdd(
                goodsId.toString(),
                currentSpec?.spec_sku_id ?: "0",
                quantity.intValue,
                onSuccess = ResetCounterAndPopAction(appViewModel, navController)
            )
        } else {
            // Other labels map to a goods type, and only "5" sets isExchange=true; e.g. goodsId
            // 12, quantity 3, type 1 and label "确认购买" give
            // submitOrder?goodsSkuId=0&goodsId=12&goodsNum=3&goodsType=1&isExchange=false.
            val goodsType = when (btnText.value) {
                "确认购买" -> "1"
                "立即兑换" -> "4"
                else -> "5"
            }
            // When type is 1 the sku id is always "0"; otherwise a null spec also sends "0"
            // as the sku id.
            navController.navigate(
                "submitOrder?goodsSkuId=${
                    if (type == 1) "0"
                    else currentSpec?.spec_sku_id ?: "0"
                }&goodsId=$goodsId&goodsNum=${
                    quantity.intValue
                }&goodsType=$goodsType&isExchange=${goodsType == "5"}"
            )
        }
    }
}
