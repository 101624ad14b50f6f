/*
 * Navigates back one screen by popping the top entry from the NavHostController back stack.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

/**
 * 返回导航处理器
 * 弹出返回栈回到上一页
 */
class PopBackAction(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
