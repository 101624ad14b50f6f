/*
 * Builds the submit handlers for the transfer screens from form states that are read at click
 * time, not at construction. SubmitAction chooses between a return request and a plain transfer
 * based on the type, and passes a success action that shows a message and pops back.
 * SubmitPayInfoAction sends the pay code and image path, with PopBackAction as its success
 * callback.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.OtherDetailsResponse
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

class SubmitAction(
    private val type: String,
    private val columnScope: ColumnScope,
    private val memberViewModel: MemberViewModel,
    private val otherDetailsResponse: State<OtherDetailsResponse?>,
    private val orderId: String,
    private val targetPhone: MutableState<String>,
    private val code: MutableState<String>,
    private val amount: MutableState<String>,
    private val appViewModel: AppViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Trimming lets a type with surrounding spaces still select the setTransferAccountsReturn
        // path.
        if (type.trim() == "转账退款") {
            val otherDetails = otherDetailsResponse.value
            // While the details are still null, a click sends no request and shows no message.
            if (otherDetails != null) {
                // The name from the loaded details goes first, followed by the order id and the
                // form values.
                memberViewModel.setTransferAccountsReturn(
                    otherDetails.name,
                    orderId,
                    targetPhone.value,
                    code.value,
                    amount.value,
                    OrderSuccessAction(appViewModel, navController),
                )
            }
        } else {
            // Any other type, empty included, sends a plain transfer without a details name or
            // order id.
            memberViewModel.setTransferAccounts(
                targetPhone.value,
                code.value,
                amount.value,
                TransferSuccessAction(appViewModel, navController),
            )
        }
    }
}

/**
 * 提交动作处理器
 * 提交验证码与图片地址
 */
class SubmitPayInfoAction(
    private val memberViewModel: MemberViewModel,
    private val type: Int,
    private val code: MutableState<String>,
    private val imageUrl: MutableState<String>,
    private val navController: NavHostController
) : Function0<Unit> {

    /**
     * Only type 2 is sent as isAlipay = true, and every other value is sent as false.
     */
    override fun invoke() {
        memberViewModel.setPay(
            code = code.value,
            imagePath = imageUrl.value,
            isAlipay = type == 2,
            onSuccess = PopBackAction(navController)
        )
    }

}
