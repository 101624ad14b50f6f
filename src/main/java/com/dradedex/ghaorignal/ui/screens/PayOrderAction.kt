/*
 * Submits the payment for an order. It maps the selected method label to a numeric pay type, reads
 * pay_price from the loaded order's goods info, and passes price, voucher URL, order ID and pay
 * type to the view model's toPay. The callback given to toPay shows a message and then either pops
 * back for a buy order or replaces the payment page with a list route chosen by productType.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.GetOrderResponse
import com.dradedex.ghaorignal.model.GoodsInfoBean
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

internal class PayOrderAction(
    private val viewModel: ProductViewModel,
    private val orderId: String,
    private val selectedMethod: MutableState<String>,
    private val getOrderResponse: State<GetOrderResponse?>,
    private val voucherUrl: MutableState<String>,
    private val appViewModel: AppViewModel,
    private val isBuyOrder: Boolean,
    private val navController: NavHostController,
    private val productType: String,
) : Function0<Unit> {
    override operator fun invoke() {
        // Pay type code sent to the server; any other method uses 8
        var payType: Int = 8
        val method: String = selectedMethod.value
        // Labels are matched exactly, so 支付宝 gives 3 while a label with extra spaces falls through
        // and keeps the default.
        when (method) {
            "微信" -> payType = 1
            "支付宝" -> payType = 3
            "仓单值" -> payType = 9
        }
        val orderResp: GetOrderResponse? = getOrderResponse.value
        var payPrice: String?
        if (orderResp != null) {
            val goodsInfo: GoodsInfoBean? = orderResp.goodsInfo
            if (goodsInfo != null) {
                payPrice = goodsInfo.pay_price
            } else {
                payPrice = null
            }
        } else {
            payPrice = null
        }
        // A missing order or missing goods info sends an empty price string instead of null.
        if (payPrice == null) payPrice = ""
        viewModel.toPay(
            payPrice,
            voucherUrl.value,
            orderId,
            payType
        ) {
            // Everything in this lambda runs only when toPay invokes its callback, so navigation
            // waits for that point.
            appViewModel.showMessage("支付成功")
            if (!isBuyOrder) {
                // productType "1" goes to shopList; any other value, including null-like strings,
                // goes to pointsOrders.
                if ("1" == productType) {
                    navController.navigate("shopList") {
                        // Removing paymentPage inclusively means Back cannot return to the paid
                        // page, and launchSingleTop avoids stacking a second copy of the target.
                        popUpTo("paymentPage") {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                } else {
                    navController.navigate("pointsOrders") {
                        popUpTo("paymentPage") {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            } else {
                // A buy order simply returns to the previous screen instead of opening a list.
                navController.popBackStack()
            }
        }
    }
}
