/*
 * Callback given to resetPassword that pops the current entry off the navigation back stack,
 * returning to the previous screen.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

/**
 * 重置密码的回调，返回上一页
 */
internal class ResetPwdPageLambda131(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
