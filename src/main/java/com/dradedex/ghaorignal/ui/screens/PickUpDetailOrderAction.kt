/*
 * Submits a pick-up order through the product view model. On the success callback it shows a
 * message and then leaves the screen by popping the back stack.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel

internal class PickUpDetailOrderAction(
    private val viewModel: ProductViewModel,
    private val goodsId: String,
    private val orderId: String,
    private val specialId: Int,
    private val appViewModel: AppViewModel,
    private val navController: NavHostController,
) {
    operator fun invoke() {
        // The callback runs only if the view model invokes it. The message is shown before
        // navigating back.
        viewModel.pickUpToAddOrder(goodsId, orderId, {
            appViewModel.showMessage("恭喜您！抢购成功")

            navController.popBackStack()
        }, specialId)
    }
}
