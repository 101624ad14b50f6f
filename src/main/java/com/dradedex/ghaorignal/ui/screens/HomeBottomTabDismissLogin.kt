/*
 * Function object that closes the login dialog by setting showLoginDialog to false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 关闭登录对话框
 */
internal class HomeBottomTabDismissLogin(
    private val showLoginDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLoginDialog.value = false
    }
}
