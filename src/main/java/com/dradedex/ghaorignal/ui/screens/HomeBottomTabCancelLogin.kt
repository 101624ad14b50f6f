/*
 * Function object that hides the login dialog by setting the shared showLoginDialog flag to false.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 关闭登录对话框
 */
internal class HomeBottomTabCancelLogin(
    private val showLoginDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLoginDialog.value = false
    }
}
