package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * 提交动作处理器
 * 提交验证码与图片地址
 */
class SubmitAction(
    private val memberViewModel: MemberViewModel,
    private val type: Int,
    private val code: MutableState<String>,
    private val imageUrl: MutableState<String>,
    private val navController: NavHostController
) : Function0<Unit> {

    override fun invoke() {
        // Values are read at tap time, not at construction. Any type other than 2 is sent as
        // non-Alipay, and it navigates back only on success.
        memberViewModel.submitPayInfo(
            code = code.value,
            imageUrl = imageUrl.value,
            isAlipay = type == 2,
            onSuccess = PopBackAction(navController)
        )
    }

}
