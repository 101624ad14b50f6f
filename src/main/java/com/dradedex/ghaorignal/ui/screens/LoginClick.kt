/*
 * Login button handler: it stops until the agreement box is ticked, then hands the current account
 * and password to LoginViewModel along with a PopBackOnLogin callback.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

/** 登录按钮点击：未同意协议时提示，否则用账号和密码登录，成功后返回上一页。 */
internal class LoginClick(
    private val appViewModel: AppViewModel,
    private val viewModel: LoginViewModel,
    private val checked: MutableState<Boolean>,
    private val account: MutableState<String>,
    private val pwd: MutableState<String>,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Checked first, so no login call is made before consent; the message goes through
        // AppViewModel and the method returns.
        if (!checked.value) {
            appViewModel.showMessage("请先同意协议")
            return
        }
        // The values are read at click time, so the latest text is sent; going back is left to the
        // PopBackOnLogin instance passed last.
        viewModel.loginXYH(
            account.value,
            pwd.value,
            PopBackOnLogin(navController)
        )
    }
}
