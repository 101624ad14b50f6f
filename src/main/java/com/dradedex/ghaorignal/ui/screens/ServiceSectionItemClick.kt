/*
 * Turns a tapped service label into a navigation route or, for the share label, shows the share
 * sheet by setting its visibility state to true.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.MemberResponse

internal fun ServiceSectionItemClick(
    label: String,
    navController: NavHostController,
    memberResponse: MemberResponse?,
    shareSheetVisible: MutableState<Boolean>
) {
    // Labels must match these exact strings, and an unknown label does nothing. A null
    // memberResponse or a null field puts an empty value into the query, so a null phone still
    // navigates to paymentMethod with an empty phone.
    when (label) {
        "设置" -> navController.navigate("settings?spaceNo=${memberResponse?.space_no ?: ""}")
        "收款方式" -> navController.navigate("paymentMethod?phone=${memberResponse?.phone ?: ""}")
        "商品订单" -> navController.navigate("shopList")
        "积分订单" -> navController.navigate("pointsOrders?isBuyer=true")
        "兑换金转账" -> navController.navigate("exchangeTransfer?phone=${memberResponse?.phone ?: ""}&type=转账")
        "收货地址" -> {
            navController.navigate("addressList")
        }
        "转账" -> {
            navController.navigate("friendRecharge")
        }
        "分享" -> shareSheetVisible.value = true
    }
}
