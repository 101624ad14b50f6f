/*
 * Pops one destination off the back stack; LoginClick passes it to loginXYH as the step to run
 * once the login is done.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController

/** 登录成功后返回上一页。 */
internal class PopBackOnLogin(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
